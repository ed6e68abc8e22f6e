/*
 * Starts MainActivity the way the launcher does and checks the first screen. Home must be shown
 * with the drawer closed, customerInfoReceived set and PaywallActivity started next. It then opens
 * the drawer from the toolbar button for Gesture, Click setup and Home in turn. After each item it
 * checks the destination, title, checked menu item, closed drawer and drawer-shaped icon. Drawer
 * slides only advance when the window is drawn, so settle idles the looper and draws the decor
 * view before each check.
 */
package com.telviza.listutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.telviza.listutility.ui.paywall.PaywallActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 and 2: the launcher starts on Home with the paywall on top, and the drawer navigates. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static MainActivity launch() {
        // A MAIN/LAUNCHER intent starts the activity as the app icon would.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Idling runs the work the start posts, such as showing Home and delivering customer info,
        // before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsHomeAndOpensThePaywallForAnUnpaidUser() {
        MainActivity activity = launch();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Home", toolbar.getTitle().toString());
        assertEquals(R.id.nav_home, activity.navController.getCurrentDestination().getId());
        assertTrue(activity.findViewById(R.id.nav_host_fragment).findViewById(R.id.text_home).isShown());
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(activity.customerInfoReceived);
        // getNextStartedActivity returns the earliest recorded start, so the paywall was the first
        // activity started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaywallActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void drawerOpensGestureAndClickSetup() {
        MainActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        ActionBar actionBar = activity.getSupportActionBar();

        // items and titles are parallel arrays. Home comes last, so the loop also returns to the
        // start screen.
        int[] items = {R.id.nav_gesture, R.id.nav_click, R.id.nav_home};
        String[] titles = {"Gesture", "Click setup", "Home"};
        for (int i = 0; i < items.length; i++) {
            // The drawer icon opens the drawer on a top-level screen; an item opens its screen.
            navigationButton(toolbar).performClick();
            settle(activity);
            assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
            navigationView.getMenu().performIdentifierAction(items[i], 0);
            settle(activity);

            assertEquals(items[i], activity.navController.getCurrentDestination().getId());
            assertEquals(titles[i], toolbar.getTitle().toString());
            // The drawer's checked item follows the destination.
            assertEquals(items[i], navigationView.getCheckedItem().getItemId());
            assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
            // The up flag stays set on top-level screens. Progress 0 keeps the icon in drawer
            // shape, so the button opens the drawer.
            assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            assertEquals(0f, ((DrawerArrowDrawable) toolbar.getNavigationIcon()).getProgress(), 0f);
        }
    }

    /** DrawerLayout slides its drawer from computeScroll(), which only a draw calls: draw once the slide is due. */
    private static void settle(MainActivity activity) {
        // Idling for one second makes the drawer's slide due. Drawing the decor into a bitmap of
        // its own size then calls computeScroll, and the last idle delivers what the slide posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The navigation button is found as the ImageButton child whose drawable is the
            // toolbar's navigation icon.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        // No matching child means the toolbar has no navigation button, and the test fails.
        throw new AssertionError("no navigation button");
    }
}
