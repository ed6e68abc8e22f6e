/*
 * Holds helpers that other screen tests reuse, and tests the gesture screen with them. open builds
 * MainActivity and navigates its navController to a destination, and screen returns the
 * destination fragment being shown. type edits an EditTextPreference through its own dialog, and
 * drag sends DOWN, MOVE and UP to the window and checks that the orb followed. The tests cover
 * digit filtering and ms summaries of swipe times, and check that dragged orbs return only when
 * load is pressed after recreation.
 */
package com.telviza.listutility.ui.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.telviza.listutility.MainActivity;
import com.telviza.listutility.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GestureFragmentTest {

    /**
     * Runs the main looper's pending tasks, so navigation, dialogs and listeners finish before the
     * next step.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app and opens the drawer destination. */
    public static ActivityController<MainActivity> open(int destination) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Navigates through the activity's controller, not the drawer; an id the graph does not
        // know makes navigate throw.
        controller.get().navController.navigate(destination);
        idle();
        return controller;
    }

    public static Fragment screen(ActivityController<MainActivity> controller) {
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment is the destination now shown; after recreate this
        // returns the new instance.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the preference, types the text into its dialog's EditText and presses OK. */
    public static EditTextPreference type(PreferenceFragmentCompat options, String key, String text) {
        EditTextPreference preference = options.findPreference(key);
        preference.performClick();
        idle();
        // The idle above lets the dialog show, so the latest dialog is this preference's.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText editText = dialog.findViewById(android.R.id.edit);
        editText.setText(text);
        // OK commits the dialog's text to the preference, which is returned for checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return preference;
    }

    /** Drags the orb by (dx, dy) through the window (DOWN, MOVE, UP) and returns where it was left. */
    public static float[] drag(View orb, float dx, float dy) {
        int[] at = new int[2];
        orb.getLocationInWindow(at);
        // 10 px inside the orb's top-left corner, in window coordinates, so the DOWN lands on the
        // orb.
        float x = at[0] + 10, y = at[1] + 10;
        float[] before = {orb.getX(), orb.getY()};
        View window = orb.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // MOVE goes halfway and UP the full offset; from x = 110 with dx = 60, MOVE is at 140 and
        // UP at 170.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        float[] after = {orb.getX(), orb.getY()};
        // The orb must follow the finger exactly, so a drag that snaps or clamps fails here.
        assertAt(new float[] {before[0] + dx, before[1] + dy}, orb);
        return after;
    }

    public static void assertAt(float[] where, View orb) {
        assertEquals(where[0], orb.getX(), 0.01f);
        assertEquals(where[1], orb.getY(), 0.01f);
    }

    @Test
    public void swipeTimesAreFilteredAndShownInMs() {
        Fragment gesture = screen(open(R.id.nav_gesture));
        PreferenceFragmentCompat options = (PreferenceFragmentCompat)
                gesture.getChildFragmentManager().findFragmentById(R.id.preference_gesture_container);
        // Non-digits are dropped and the digit order is kept: "1a05" gives "105" and "2b05" gives
        // "25".
        EditTextPreference start = type(options, "swipe_start_time_key", "1a05");
        assertEquals("105", start.getText());
        assertEquals("105ms", start.getSummary().toString());
        EditTextPreference duration = type(options, "swipe_duration_key", "2b05");
        assertEquals("25", duration.getText());
        assertEquals("25ms", duration.getSummary().toString());

        ((SwitchPreferenceCompat) options.findPreference("swipe_timing_key")).performClick();
        assertEquals("Disabled", duration.getSummary().toString());
    }

    @Test
    public void orbsAreKeptAndLoadPutsThemBack() {
        ActivityController<MainActivity> controller = open(R.id.nav_gesture);
        View root = screen(controller).requireView();
        // The two orbs get different offsets, so a load that swapped them would fail.
        float[] start = drag(root.findViewById(R.id.draggableImageStart), 60, 40);
        float[] end = drag(root.findViewById(R.id.draggableImageEnd), -30, 90);

        controller.recreate();
        idle();
        root = screen(controller).requireView();
        // Checked before load so the test shows that recreation alone did not keep the drag.
        assertNotEquals(start[0], root.findViewById(R.id.draggableImageStart).getX(), 0.01f);
        root.findViewById(R.id.loadButton).performClick();
        assertAt(start, root.findViewById(R.id.draggableImageStart));
        assertAt(end, root.findViewById(R.id.draggableImageEnd));
    }
}
