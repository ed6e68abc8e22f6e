package app.navigation;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

/**
 * Checks the NavigationView menu items that match the current destination or one of its parent
 * graphs.
 */
public class NavigationViewSelectionListener implements NavController.OnDestinationChangedListener {
    /**
     * Held weakly so this listener does not keep the view alive.
     */
    public final WeakReference navigationViewRef;
    public final NavController navController;

    @Override
    public void onDestinationChanged(
            NavController controller,
            NavDestination destination,
            Bundle arguments)
    {
        NavigationView navigationView = ((NavigationView)navigationViewRef.get());
        if (navigationView == null) {
            // Weakly referenced NavigationView no longer available - so stop listening
            navController.removeOnDestinationChangedListener(this);
            return;
        }

        Menu menu = navigationView.getMenu();
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            int id = item.getItemId();
            // An item is checked when it matches the destination or any of its parents
            boolean match = destination.getId() == id;
            NavDestination hierarchyDestination = destination;
            while (!match && hierarchyDestination.getParent() != null) {
                hierarchyDestination = hierarchyDestination.getParent();
                match = hierarchyDestination.getId() == id;
            }
            // Each item is set explicitly, so an item checked for an earlier destination gets
            // unchecked.
            item.setChecked(match);
        }
    }

    /**
     * Constructs a NavigationViewSelectionListener.
     *
     * @param navigationViewRef Weak reference to the NavigationView to be updated on destination changes
     * @param navController The NavController from which new destinations are sent
     */
    public NavigationViewSelectionListener(
            WeakReference navigationViewRef,
            NavController navController) {
        this.navigationViewRef = navigationViewRef;
        this.navController = navController;
    }
}
