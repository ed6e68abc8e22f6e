/*
 * The first test adds a fragment destination to the live activity graph at runtime. Its label has
 * {item} and {count} placeholders. Navigating there checks the filled-in toolbar title and the up
 * arrow. Navigating up checks the return to Home with the drawer icon. A missing argument makes
 * navigation fail. The second test builds a root graph, a nested graph and a leaf by hand, with no
 * activity, to check that NavigationUtils.isTopLevelDestination treats enclosing graphs as top
 * level.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;

import com.telviza.listutility.MainActivity;
import com.telviza.listutility.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: titles from labels with {arg} placeholders, the up arrow off the top level, nested graphs. */
@RunWith(RobolectricTestRunner.class)
public class AppBarNavigationTest {
    /**
     * navigate(DETAIL) finds the added destination by this id.
     */
    private static final int DETAIL = 1;

    @Test
    public void labelIsFilledFromArgumentsAndAMissingOneIsRefused() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        FragmentNavigator.Destination detail = activity.navController.getNavigatorProvider()
                .getNavigator(FragmentNavigator.class).createDestination();
        detail.setId(DETAIL);
        // A plain Fragment class gives the navigator something to instantiate.
        detail.setClassName(Fragment.class.getName());
        detail.setLabel("Item {item} of {count}");
        activity.navController.getGraph().addDestination(detail);

        Bundle arguments = new Bundle();
        // A value containing "$1" has to appear literally in the title, not be read as a
        // replacement group.
        arguments.putString("item", "$1");
        // The int argument is shown as its decimal text, "3".
        arguments.putInt("count", 3);
        activity.navController.navigate(DETAIL, arguments);
        // One second lets the fragment transaction and the drawer arrow's animation finish before
        // the title and progress are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Item $1 of 3", toolbar.getTitle().toString());
        DrawerArrowDrawable arrow = (DrawerArrowDrawable) toolbar.getNavigationIcon();
        // Progress 1 is the full arrow shape, shown because this destination is not top level.
        assertEquals(1f, arrow.getProgress(), 0f);

        // Off the top level the toolbar's navigation goes up, not into the drawer.
        assertTrue(activity.onSupportNavigateUp());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.id.nav_home, activity.navController.getCurrentDestination().getId());
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals("Home", toolbar.getTitle().toString());
        // Back on Home, the icon returns to progress 0, the drawer shape.
        assertEquals(0f, arrow.getProgress(), 0f);

        Bundle partial = new Bundle();
        partial.putString("item", "1");
        // partial lacks "count", so the label cannot be filled and navigate throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> activity.navController.navigate(DETAIL, partial));
    }

    @Test
    public void nestedDestinationIsTopLevelThroughItsGraph() {
        NavigatorProvider provider = new NavigatorProvider();
        NavGraphNavigator graphs = new NavGraphNavigator(provider);
        NavGraph root = graphs.createDestination();
        root.setId(1);
        NavGraph nested = graphs.createDestination();
        nested.setId(2);
        // The leaf (5) sits inside nested (2), which sits inside root (1).
        NavDestination leaf = new NavDestination("fragment");
        leaf.setId(5);
        nested.addDestination(leaf);
        root.addDestination(nested);

        // The set holds the parent's id (2), then the grandparent's id (1), then an unrelated id
        // (3). Only the first two make the leaf top level.
        assertTrue(NavigationUtils.isTopLevelDestination(leaf, Collections.singleton(2)));
        assertTrue(NavigationUtils.isTopLevelDestination(leaf, Collections.singleton(1)));
        assertFalse(NavigationUtils.isTopLevelDestination(leaf, Collections.singleton(3)));
    }
}
