// Stand-in for a shrunk library name: kotlin.text.StringsKt.contains, handing on to it.
package b4;

import kotlin.text.StringsKt;

public final class j_2 {
    private j_2() {
    }

    public static boolean X(CharSequence text, char c, boolean ignoreCase, int defaults) {
        return StringsKt.contains(text, c, ignoreCase);
    }

    public static boolean Y(CharSequence text, CharSequence other, boolean ignoreCase, int defaults) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
