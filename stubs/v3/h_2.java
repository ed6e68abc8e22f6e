// Stand-in for a shrunk library name: kotlin.jvm.internal.Lambda.
package v3;

public abstract class h_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public h_2(int arity) {
        super(arity);
    }
}
