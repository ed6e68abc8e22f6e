/*
 * Tests HomeFragment inside MainActivity: the service status and Start/Stop button, settings
 * surviving into a newly launched activity, and the four option tabs. The fragment is reached as
 * the NavHostFragment's primary fragment right after launch. No service is bound; the test sets
 * the static ListService.RunState flags to model one, so they are cleared before and after each
 * test.
 */
package com.telviza.listutility.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telviza.listutility.MainActivity;
import com.telviza.listutility.R;
import com.telviza.listutility.accessibility.ListService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.filter3.AlertPreferenceFragment;
import app.filter3.FilterOptionsFragment;
import app.filter3.GestureOptionsFragment;
import app.filter3.TapOptionsFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    @After
    public void resetRunState() {
        ListService.RunState.connected = false;
        ListService.RunState.running = false;
        ListService.RunState.changed = false;
    }

    /**
     * setup() takes the activity to resumed; the idle finishes posted fragment and navigation work
     * so the home view exists.
     */
    private static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeFragment home(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Right after launch the shown destination must be HomeFragment, or the cast throws.
        return (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void assertStatus(View root, String text, int icon) {
        assertEquals(text, ((TextView) root.findViewById(R.id.text_home)).getText().toString());
        ImageView statusIcon = root.findViewById(R.id.serviceStatusIcon);
        // getCreatedFromResId gives the drawable's resource id, so the icon is compared by
        // resource, not by pixels.
        assertEquals(icon, shadowOf(statusIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void serviceStatusAndStartStopButton() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = launch();
        // Without clearing, the later getNextStartedActivity would return the paywall start
        // instead of the settings intent.
        shadowOf(app).clearNextStartedActivities(); // the paywall on top
        View root = home(controller.get()).requireView();
        TextView button = root.findViewById(R.id.filterControlButton);
        assertStatus(root, "Service is off", R.drawable.ic_x);

        // With connected false, the click must not start the run; it shows a snackbar instead.
        button.performClick();
        idle();
        View decor = controller.get().getWindow().getDecorView();
        TextView snackText = decor.findViewById(R.id.snackbar_text);
        assertEquals("Cannot start. Accessibility service must be enabled.", snackText.getText().toString());
        TextView action = decor.findViewById(R.id.snackbar_action);
        assertEquals("Go to settings", action.getText().toString());
        action.performClick();
        // The snackbar action must start the system accessibility settings screen.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(ListService.RunState.running);

        // The user enables the service in the settings and comes back.
        ListService.RunState.connected = true;
        // Pausing and resuming models the return from settings; the resumed fragment must show the
        // new state.
        controller.pause().resume();
        idle();
        assertStatus(root, "Service is on", R.drawable.ic_check);
        assertEquals("Start Service", button.getText().toString());
        // Each click flips running and the label; changed marks that the start reached the
        // service.
        button.performClick();
        idle();
        assertTrue(ListService.RunState.running);
        assertTrue(ListService.RunState.changed);
        assertEquals("Stop Service", button.getText().toString());
        button.performClick();
        idle();
        assertFalse(ListService.RunState.running);
        assertEquals("Start Service", button.getText().toString());
    }

    @Test
    public void settingsAreShownAgainOnANewHome() {
        View root = home(launch().get()).requireView();
        ((SwitchCompat) root.findViewById(R.id.scrollEnabledSwitch)).performClick();
        ((SwitchCompat) root.findViewById(R.id.doPullDownSwitch)).performClick();
        ((Spinner) root.findViewById(R.id.auto_scroll_speed_spinner)).setSelection(2);
        ((Spinner) root.findViewById(R.id.filterActionSpinner)).setSelection(1);
        ((Spinner) root.findViewById(R.id.filterSpeedSpinner)).setSelection(2);
        // Lets listener work posted by the clicks and selections run before the second launch.
        idle();

        // A separate launch builds a new fragment, so these values must come from saved settings.
        View again = home(launch().get()).requireView();
        assertTrue(((SwitchCompat) again.findViewById(R.id.scrollEnabledSwitch)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.doPullDownSwitch)).isChecked());
        // Position 2 of each speed spinner is Fast, and position 1 of the action spinner is Stop.
        assertEquals("Fast", ((Spinner) again.findViewById(R.id.auto_scroll_speed_spinner)).getSelectedItem());
        assertEquals("Stop", ((Spinner) again.findViewById(R.id.filterActionSpinner)).getSelectedItem());
        assertEquals("Fast", ((Spinner) again.findViewById(R.id.filterSpeedSpinner)).getSelectedItem());
    }

    @Test
    public void fourTabsShowTheOptionScreens() {
        MainActivity activity = launch().get();
        View root = home(activity).requireView();
        TabLayout tabs = root.findViewById(R.id.tab_layout);
        ViewPager2 pager = root.findViewById(R.id.pager);
        String[] titles = {"Filter", "Tap", "Gesture", "Alert"};
        // Titles and page classes line up index by index with the tabs.
        Class<?>[] pages = {FilterOptionsFragment.class, TapOptionsFragment.class,
                GestureOptionsFragment.class, AlertPreferenceFragment.class};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            assertEquals(titles[i], tab.getText().toString());
            // select() moves the pager; the idle lets that page's fragment be created and resumed.
            tab.select();
            idle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(pages[i], shownPage(activity, pager).getClass());
        }
    }

    /** The resumed page fragment whose view sits in the pager. */
    private static Fragment shownPage(MainActivity activity, ViewPager2 pager) {
        // Only the activity's own fragment manager is searched, so the pages must be added there,
        // not under HomeFragment's child manager.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Climbs from each fragment's view up through its parents until a parent is not a
            // View; fragments that are not resumed are skipped because offscreen pages may stay
            // attached.
            for (View view = fragment.getView(); fragment.isResumed() && view != null;
                    view = view.getParent() instanceof View ? (View) view.getParent() : null) {
                if (view == pager) {
                    return fragment;
                }
            }
        }
        throw new AssertionError("no page shown");
    }
}
