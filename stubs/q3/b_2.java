// Stand-in for a shrunk library name: kotlin's CompletedContinuation, whose instance is d.
package q3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

public final class b_2 {
    @SuppressWarnings("unchecked")
    public static final Continuation<Object> d = (Continuation<Object>) (Continuation<?>) CompletedContinuation.INSTANCE;

    private b_2() {
    }
}
