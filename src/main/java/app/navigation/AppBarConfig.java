package app.navigation;

import java.util.Set;


/**
 * Settings read by AppBarNavigationListener at construction; the set and drawer are stored exactly
 * as passed, so later changes to the set are visible.
 */
public final class AppBarConfig {
    // Set of all top level destinations
    public final Set<Integer> topLevelDestinationIds;

    // The drawer; may be null if there is no drawer
    public final androidx.customview.widget.Openable drawerLayout;

    public final Openable openableCallback;

    /**
     * Constructs an AppBarConfig.
     *
     * @param topLevelDestinationIds Set of all top level destinations
     * @param drawerLayout The drawer, or null if there is none
     * @param fallbackOnNavigateUpListener Callback held by this configuration
     */
    public AppBarConfig(Set<Integer> topLevelDestinationIds,
                         androidx.customview.widget.Openable drawerLayout,
                         Openable fallbackOnNavigateUpListener) {
        this.topLevelDestinationIds = topLevelDestinationIds;
        this.drawerLayout = drawerLayout;
        // The fallbackOnNavigateUpListener argument is kept as openableCallback.
        this.openableCallback = fallbackOnNavigateUpListener;
    }

    /**
     * Callback interface held by an AppBarConfig.
     */
    public interface Openable {
        boolean isOpen();
    }
}
