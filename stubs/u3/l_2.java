// Stand-in for a shrunk library name: kotlin.jvm.functions.Function1.
package u3;

public interface l_2<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
