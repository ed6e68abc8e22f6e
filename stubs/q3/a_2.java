// Stand-in for a shrunk library name: kotlin's BaseContinuationImpl, keeping its completion as d.
package q3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class a_2 extends BaseContinuationImpl {
    public final Continuation<Object> d;

    public a_2(Continuation<Object> completion) {
        super(completion);
        this.d = completion;
    }
}
