package app.filter3;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import androidx.preference.EditTextPreference;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * SWIPE_START_TIME, SWIPE_DURATION and CLICK_DELAY bind those fields to numbers; OPTION_TABS names
 * the four option tabs of Home.
 */
public final class OptionBinder implements EditTextPreference.OnBindEditTextListener, TabLayoutMediator.TabConfigurationStrategy {
    public static final OptionBinder SWIPE_START_TIME = new OptionBinder(0);
    public static final OptionBinder SWIPE_DURATION = new OptionBinder(1);
    public static final OptionBinder CLICK_DELAY = new OptionBinder(2);
    public static final OptionBinder OPTION_TABS = new OptionBinder(3);

    /**
     * Values 0 to 2 are the number fields and 3 is the tab labels. Only 1 gets the stricter
     * filter.
     */
    public final int kind;

    public OptionBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public void onBindEditText(EditText editText) {
        // Brings up the numeric keyboard. Text still passes through the filter set below.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The swipe duration may not hold a zero; the two other times take any digits.
        editText.setFilters(new InputFilter[]{kind == 1 ? InputFilters.nonZeroDigitFilter : InputFilters.digitsOnlyFilter});
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The position must be 0 to 3. A fifth tab would throw, so the pager may hold at most four
        // pages.
        tab.setText(new String[]{"Filter", "Tap", "Gesture", "Alert"}[position]);
    }
}
