package q3;

import o3.d_2;
import o3.f_2;

/**
 * Continuation that keeps the context of the given continuation and releases its intercepted continuation.
 */
public abstract class c_2 extends a_2 {
    public final f_2 e_2;
    public transient d_2<Object> f;

    public c_2(d_2<Object> continuation) {
        super(continuation);
        // A null continuation leaves e_2 null, so d() on this instance gets null from the field.
        f_2 context = continuation != null ? continuation.d() : null;
        this.e_2 = context;
    }

    @Override
    public void g() {
        f_2.b_2 element;
        d_2<Object> intercepted = this.f;
        // Only an intercepted continuation other than this one is handed back. f is reset to b_2.d
        // in every case, so a second call releases nothing.
        if (intercepted != null && intercepted != this) {
            f_2 context = this.e_2;
            f3.e.f(context);
            int ignored = o3.e.c;
            element = context.get(o3.e.a_2.d);
            f3.e.f(element);
            ((o3.e) element).f(intercepted);
        }
        this.f = b_2.d;
    }

    /**
     * Takes the context directly instead of reading it from the continuation.
     */
    public c_2(d_2<Object> continuation, f_2 context) {
        super(continuation);
        this.e_2 = context;
    }

    @Override
    public f_2 d() {
        f_2 context = this.e_2;
        f3.e.f(context);
        return context;
    }
}
