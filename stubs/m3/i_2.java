// Stand-in for a shrunk library name: kotlin.Unit, whose instance is a.
package m3;

import kotlin.Unit;

public final class i_2 {
    public static final Unit a = Unit.INSTANCE;

    private i_2() {
    }
}
