// Stand-in for a shrunk library name: kotlin.jvm.functions.Function0.
package u3;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
