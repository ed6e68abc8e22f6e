/*
 * Continuation base for restricted suspension: it accepts only a null continuation or one whose
 * context is EmptyCoroutineContext, and it always reports the empty context.
 */
package q3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Continuation that only allows the empty coroutine context.
 */
public abstract class g_2 extends a_2
{
    public g_2(Continuation<Object> continuation)
    {
        super(continuation);

        // Any other context fails construction with IllegalArgumentException.
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE)
        {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public CoroutineContext getContext()
    {
        return EmptyCoroutineContext.INSTANCE;
    }
}
