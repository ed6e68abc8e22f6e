package q3;

import o3.d_2;
import o3.f_2;

/**
 * Continuation that only allows the empty coroutine context.
 */
public abstract class g_2 extends a_2
{
    public g_2(d_2<Object> continuation)
    {
        super(continuation);

        // Rejects any non-null continuation whose context differs from o3.g_2.d; a null one
        // passes, and d() always returns that context.
        if (continuation != null && continuation.d() != o3.g_2.d)
        {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public f_2 d()
    {
        return o3.g_2.d;
    }
}
