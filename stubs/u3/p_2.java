// Stand-in for a shrunk library name: kotlin.jvm.functions.Function2.
package u3;

public interface p_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
