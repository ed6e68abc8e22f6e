/*
 * Serves as a preference summary provider, a preference click listener and a LiveData observer,
 * each role reading the same target object as a different type. The constructor stores the target
 * and a type code. Only provideSummary looks at the code; onPreferenceClick always treats the
 * target as a FilterFragment and onChanged always as a Button. So each instance works only for the
 * role whose target it was given.
 */
package app.filter3;

import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import app.filter2.FilterItemsFragment;

import com.telviza.listutility.R;
import com.telviza.listutility.ui.home.HomeFragment;

import f3.e;

public final class ButtonObserver implements Preference.OnPreferenceClickListener, Preference.SummaryProvider, Observer {
    public final int type;
    public final Object target;

    /**
     * Type 1 selects the gesture summary, and any other value selects the click-options summary,
     * which ClickOptionsFragment reaches by passing 2.
     */
    public ButtonObserver(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        CharSequence charSequence;
        CharSequence summary;
        switch (this.type) {
            case 1:
                GesturePreferenceFragment gesturePreferenceFragment = (GesturePreferenceFragment) this.target;
                EditTextPreference editTextPreference = (EditTextPreference) preference;
                int gestureIndex = GesturePreferenceFragment.defaultIndex;
                e.h(gesturePreferenceFragment, "this$0");
                // An enabled preference shows its stored text passed with "ms" to e.Q. A disabled
                // one shows the fragment's disabled-text string, which needs the fragment to be
                // attached so it can resolve resources.
                if (editTextPreference.isEnabled()) {
                    summary = e.Q(editTextPreference.getText(), "ms");
                } else {
                    summary = gesturePreferenceFragment.getString(R.string.filter_fragment_text_disabled);
                }
                return summary;
            default:
                ClickOptionsFragment clickOptionsFragment = (ClickOptionsFragment) this.target;
                EditTextPreference editTextPreference2 = (EditTextPreference) preference;
                int clickIndex = ClickOptionsFragment.defaultIndex;
                e.h(clickOptionsFragment, "this$0");
                if (editTextPreference2.isEnabled()) {
                    charSequence = e.Q(editTextPreference2.getText(), "ms");
                } else {
                    charSequence = clickOptionsFragment.getString(R.string.filter_fragment_text_disabled);
                }
                return charSequence;
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        FilterFragment filterFragment = (FilterFragment) this.target;
        int count = FilterFragment.DEFAULT_COUNT;
        e.h(filterFragment, "this$0");
        // Opens the filter item dialog in the fragment's child fragment manager and hands it a
        // callback bound to the same fragment; returning true marks the click as handled.
        new FilterItemsFragment(new LaunchFilterDialogAction(filterFragment)).show(filterFragment.getChildFragmentManager(), "FilterItemDialogFragment");
        return true;
    }

    @Override
    public void onChanged(Object obj) {
        Button button = (Button) this.target;
        // The emitted value must be a String, or this cast throws ClassCastException.
        String str = (String) obj;
        int index = HomeFragment.DEFAULT_INDEX;
        e.h(button, "$filterControlButtonText");
        button.setText(str);
    }
}
