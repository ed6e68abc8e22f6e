/*
 * Suspend-lambda base that stores a fixed arity for getArity and gives a readable toString.
 */
package q3;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

/**
 * Base for suspending lambdas with a fixed arity.
 */
public abstract class SuspendLambda extends c_2 implements FunctionBase<Object>
{
    public final int arity;

    @Override
    public int getArity()
    {
        return this.arity;
    }

    @Override
    public String toString()
    {
        // When a completion continuation d is present, the inherited toString is used; only a
        // lambda built without one is rendered by Reflection.
        if (this.d != null)
            return super.toString();

        String rendered = Reflection.renderLambdaToString(this);

        f3.e.g(rendered, "renderLambdaToString(this)");

        return rendered;
    }

    public SuspendLambda(int arity, Continuation<Object> continuation)
    {
        super(continuation);
        this.arity = arity;
    }
}
