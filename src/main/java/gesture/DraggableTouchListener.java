/*
 * Moves an orb view with the finger: on ACTION_DOWN it stores in the fragment the gap between the
 * view's position and the raw touch point, and on each later event sets the view to the raw point
 * plus that gap. On ACTION_UP the final position is saved through the fragment's AppPreferences
 * under one name per orb. The fragment must be a ClickSetupFragment for kind 2 and a
 * GestureFragment otherwise, or the cast throws.
 */
package gesture;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telviza.listutility.ui.click.ClickSetupFragment;
import com.telviza.listutility.ui.gesture.GestureFragment;

import app.scroll.AppPreferences;

/**
 * Drags an orb with the finger and keeps where it is left: kind 0 is Gesture's start orb, 1 its
 * end orb and 2 Click setup's target orb.
 */
public final class DraggableTouchListener implements View.OnTouchListener {
    public final Fragment fragment;
    public final int kind;

    public DraggableTouchListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 2) {
            ClickSetupFragment clickSetup = (ClickSetupFragment) fragment;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Example: an orb at x 100 touched at raw x 130 stores -30; a move to raw 180 then
                // puts it at 150, so the grab point stays under the finger.
                clickSetup.lastTouchX = view.getX() - event.getRawX();
                clickSetup.lastTouchY = view.getY() - event.getRawY();
            } else {
                // Every event other than DOWN, including MOVE, UP and CANCEL, moves the view; only
                // UP saves.
                move(view, event, clickSetup.lastTouchX, clickSetup.lastTouchY, clickSetup.clickOverlay, "click_target");
            }
            // Returning true consumes the touch so the view keeps getting the following events.
            return true;
        }
        GestureFragment gesture = (GestureFragment) fragment;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            gesture.dragStartX = view.getX() - event.getRawX();
            gesture.dragStartY = view.getY() - event.getRawY();
        } else {
            // Kind 0 saves as gesture_start; any other kind reaching here saves as gesture_end.
            move(view, event, gesture.dragStartX, gesture.dragStartY, gesture.prefs, kind == 0 ? "gesture_start" : "gesture_end");
        }
        return true;
    }

    private static void move(View view, MotionEvent event, float offsetX, float offsetY, AppPreferences prefs, String name) {
        view.setX(event.getRawX() + offsetX);
        view.setY(event.getRawY() + offsetY);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            prefs.savePosition(name, view.getX(), view.getY());
        }
    }
}
