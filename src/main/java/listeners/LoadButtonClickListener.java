package listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telviza.listutility.R;
import com.telviza.listutility.ui.click.ClickSetupFragment;
import com.telviza.listutility.ui.gesture.GestureFragment;

import app.scroll.AppPreferences;

/**
 * kind 0 puts Click setup's target orb back where it was kept, kind 1 does the same for
 * Gesture's two orbs, and kind 2 opens the system's accessibility settings.
 */
public final class LoadButtonClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public LoadButtonClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                ClickSetupFragment clickSetup = (ClickSetupFragment) fragment;
                // Reads under the same preferences and name that DraggableTouchListener saves
                // under, so the orb returns where it was dropped.
                load(clickSetup.clickOverlay, clickSetup.findCachedView(R.id.draggableImageClick), "click_target");
                return;
            }
            case 1: {
                GestureFragment gesture = (GestureFragment) fragment;
                // Each orb is loaded on its own. An orb that was never moved stays put while the
                // other one returns.
                load(gesture.prefs, gesture._$_findCachedViewById(R.id.draggableImageStart), "gesture_start");
                load(gesture.prefs, gesture._$_findCachedViewById(R.id.draggableImageEnd), "gesture_end");
                return;
            }
            default:
                // Any kind other than 0 or 1 opens the system accessibility settings.
                fragment.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        }
    }

    private static void load(AppPreferences prefs, View orb, String name) {
        float x = prefs.getPosition(name, "x");
        float y = prefs.getPosition(name, "y");
        // An orb that was never moved stays where the layout put it.
        if (!Float.isNaN(x) && !Float.isNaN(y)) {
            orb.setX(x);
            orb.setY(y);
        }
    }
}
