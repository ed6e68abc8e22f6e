package app.scroll;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's settings, kept in the default shared preferences that the preference screens also use.
 */
public final class AppPreferences {
    public final SharedPreferences sharedPreferences;
    /**
     * These keys are also written by SwitchCheckedListener and the preference screens. Renaming
     * one loses the value stored under the old key.
     */
    public final String scrollEnabledKey = "scroll_enabled_key";
    public final String pullDownKey = "pull_down_key";
    public final String autoScrollSpeedKey = "auto_scroll_speed_key";
    public final String filterActionKey = "filter_action_key";
    public final String filterSpeedKey = "filter_speed_key";

    public AppPreferences(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isScrollEnabled() {
        // The switch is off until the user turns it on.
        return sharedPreferences.getBoolean(scrollEnabledKey, false);
    }

    /** Keeps where an orb was left; name tells the orbs apart. */
    public void savePosition(String name, float x, float y) {
        // The write is asynchronous through apply. The keys are the name plus _x and _y, for
        // example gesture_start_x and gesture_start_y.
        sharedPreferences.edit().putFloat(name + "_x", x).putFloat(name + "_y", y).apply();
    }

    /** The kept x (axis "x") or y (axis "y") of an orb, or NaN when it was never moved. */
    public float getPosition(String name, String axis) {
        return sharedPreferences.getFloat(name + "_" + axis, Float.NaN);
    }
}
