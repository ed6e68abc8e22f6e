/*
 * Continuation base that holds a coroutine context, either taken from the given continuation or
 * passed in. It also has a field f for an intercepted continuation, which releaseIntercepted hands
 * back to the context's ContinuationInterceptor.
 */
package q3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

/**
 * Continuation that keeps the context of the given continuation and releases its intercepted continuation.
 */
public abstract class c_2 extends a_2 {
    public final CoroutineContext e_2;
    public transient Continuation<Object> f;

    public c_2(Continuation<Object> continuation) {
        super(continuation);
        // A null continuation leaves the context null.
        CoroutineContext context = continuation != null ? continuation.getContext() : null;
        this.e_2 = context;
    }

    @Override
    public void releaseIntercepted() {
        CoroutineContext.Element element;
        Continuation<Object> intercepted = this.f;
        // Nothing is released when f is unset or holds this object itself; in every case f is then
        // overwritten with b_2.d.
        if (intercepted != null && intercepted != this) {
            CoroutineContext context = this.e_2;
            f3.e.f(context);
            // When f holds another continuation, the context must contain a
            // ContinuationInterceptor, since the element is cast to one.
            element = context.get(ContinuationInterceptor.Key);
            f3.e.f(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(intercepted);
        }
        this.f = b_2.d;
    }

    public c_2(Continuation<Object> continuation, CoroutineContext context) {
        super(continuation);
        this.e_2 = context;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this.e_2;
        f3.e.f(context);
        return context;
    }
}
