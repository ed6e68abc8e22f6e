/*
 * Opens the click setup screen with GestureFragmentTest's helpers, enters a delay in its nested
 * preference fragment and toggles the timing switch. It then drags the target orb, recreates the
 * activity and checks that the load button restores the dragged position.
 */
package com.telviza.listutility.ui.click;

import static com.telviza.listutility.ui.gesture.GestureFragmentTest.assertAt;
import static com.telviza.listutility.ui.gesture.GestureFragmentTest.drag;
import static com.telviza.listutility.ui.gesture.GestureFragmentTest.idle;
import static com.telviza.listutility.ui.gesture.GestureFragmentTest.open;
import static com.telviza.listutility.ui.gesture.GestureFragmentTest.screen;
import static com.telviza.listutility.ui.gesture.GestureFragmentTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.telviza.listutility.MainActivity;
import com.telviza.listutility.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ClickSetupFragmentTest {

    @Test
    public void clickDelayIsFilteredAndTheOrbIsKept() {
        ActivityController<MainActivity> controller = open(R.id.nav_click);
        Fragment click = screen(controller);
        PreferenceFragmentCompat options = (PreferenceFragmentCompat)
                click.getChildFragmentManager().findFragmentById(R.id.preference_click_delay_container);
        // "7x0" loses its letter and is stored as "70".
        EditTextPreference delay = type(options, "click_delay_key", "7x0");
        assertEquals("70", delay.getText());
        assertEquals("70ms", delay.getSummary().toString());
        ((SwitchPreferenceCompat) options.findPreference("click_timing_key")).performClick();
        assertEquals("Disabled", delay.getSummary().toString());

        // drag also asserts that the orb moved by (50, -70) and returns its new X and Y.
        float[] target = drag(click.requireView().findViewById(R.id.draggableImageClick), 50, -70);
        // Recreation rebuilds the fragments, so the screen and its views are looked up again.
        controller.recreate();
        idle();
        View root = screen(controller).requireView();
        // The orb must not already be at the target X, or the load check would prove nothing.
        assertNotEquals(target[0], root.findViewById(R.id.draggableImageClick).getX(), 0.01f);
        // Load moves the orb at once; no idle is needed before the check.
        root.findViewById(R.id.loadTargetClickSetupButton).performClick();
        assertAt(target, root.findViewById(R.id.draggableImageClick));
    }
}
