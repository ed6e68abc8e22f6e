/*
 * Zero-argument callback that, when invoked, passes its stored FilterFragment and a lambda that
 * runs the update of a new DismissedCountUpdate to e.y, then reports TRUE.
 */
package app.filter3;

import f3.e;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

/**
 * Callback for the filter item dialog that launches a {@link DismissedCountUpdate} for the filter fragment.
 */
public final class LaunchFilterDialogAction extends Lambda implements Function0
{
    public final FilterFragment fragment;

    public LaunchFilterDialogAction(FilterFragment filterFragment)
    {
        // The arity 0 passed to Lambda matches Function0.
        super(0);
        this.fragment = filterFragment;
    }

    @Override
    public Object invoke()
    {
        FilterFragment filterFragment = fragment;
        int count = FilterFragment.DEFAULT_COUNT;
        // A null fragment fails here with NullPointerException before anything is launched.
        Objects.requireNonNull(filterFragment);
        e.y(filterFragment, null, 0, (scope, continuation) -> new DismissedCountUpdate(filterFragment).update(continuation), 3, null);
        return Boolean.TRUE;
    }
}
