package app.filter;

import androidx.core.splashscreen.SplashScreen;

import kotlin.jvm.functions.Function0;

/**
 * Condition whose result is the value returned by the given function.
 */
public final class ConditionProvider implements SplashScreen.KeepOnScreenCondition {
    public final Function0 condition;

    public ConditionProvider(Function0 condition) {
        this.condition = condition;
    }

    /**
     * Evaluates the condition function.
     *
     * @return True if the condition is met, false otherwise.
     */
    @Override
    public final boolean shouldKeepOnScreen() {
        // The function must return a non-null Boolean. A null fails the check, and any other type
        // fails the cast.
        Object result = condition.invoke();
        f3.e.c(result, "invoke(...)");
        return (Boolean) result;
    }
}
