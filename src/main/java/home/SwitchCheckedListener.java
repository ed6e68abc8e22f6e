/*
 * Writes a switch's new state into the fragment's shared preferences under the key that kind
 * selects.
 */
package home;

import android.widget.CompoundButton;

import com.telviza.listutility.ui.home.HomeFragment;

/**
 * kind 0 stores the scroll enabled switch, any other kind the pull down switch.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeFragment fragment;
    public final int kind;

    public SwitchCheckedListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The keys come from the fragment's AppPreferences, so isScrollEnabled reads back what
        // kind 0 stores.
        String key = kind == 0 ? fragment.prefs.scrollEnabledKey : fragment.prefs.pullDownKey;
        // apply updates the in-memory value at once and writes to disk in the background.
        fragment.prefs.sharedPreferences.edit().putBoolean(key, isChecked).apply();
    }
}
