package app.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Set;

/**
 * Utilities for managing navigation within apps.
 */
public final class NavigationUtils {
    /**
     * Walks up the view hierarchy to the first view whose layout params belong to a
     * {@link CoordinatorLayout} and returns its behavior if it is a {@link BottomSheetBehavior}.
     *
     * @param view View used to start searching for a {@link BottomSheetBehavior}
     * @return The {@link BottomSheetBehavior} for the view, or {@code null}
     */
    public static BottomSheetBehavior findBottomSheetBehavior(View view) {
        // Each step moves one ancestor up and stops at the first view with CoordinatorLayout
        // params, even if a higher ancestor has a bottom sheet behavior.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            ViewParent parent = view.getParent();
            // A null parent, or a parent that is not a View such as the view root, ends the search
            // with null.
            if (parent instanceof View) {
                return findBottomSheetBehavior((View) parent);
            } else {
                // no parent before reaching CoordinatorLayout
                return null;
            }
        }
        CoordinatorLayout.Behavior behavior =
                ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
        // A null behavior also fails this check and gives null.
        if (!(behavior instanceof BottomSheetBehavior)) {
            // using behavior that isn't a BottomSheetBehavior
            return null;
        }
        return (BottomSheetBehavior) behavior;
    }

    /**
     * Determine if a destination is a top level destination by searching up the
     * destination hierarchy until either there are no more parents, or we hit a top level
     * destination.
     *
     * @param destination The destination to check
     * @param topLevelDestinations All top level destinations
     * @return True if this destination or one of its parents is a top level destination
     */
    public static boolean isTopLevelDestination(NavDestination destination,
                                         Set<Integer> topLevelDestinations) {
        NavDestination currentDestination = destination;
        // The do-while tests the destination itself before any parent, so destination must not be
        // null.
        do {
            // For example, destination 5 inside graph 2 with the set {2} returns true; an empty
            // set always gives false.
            if (topLevelDestinations.contains(currentDestination.getId())) {
                return true;
            }
            currentDestination = currentDestination.getParent();
        } while (currentDestination != null);
        return false;
    }
}
