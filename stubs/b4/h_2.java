// Stand-in for a shrunk library name: kotlin.text.StringsKt.isBlank, handing on to it.
package b4;

import kotlin.text.StringsKt;

public final class h_2 {
    private h_2() {
    }

    public static boolean S(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
