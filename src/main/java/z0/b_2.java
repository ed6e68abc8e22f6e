package z0;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import androidx.preference.EditTextPreference;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.filter3.InputFilters;

/**
 * h, i and j bind the swipe start time, swipe duration and click delay fields to numbers; k names
 * the four option tabs of Home.
 */
public final class b_2 implements EditTextPreference.OnBindEditTextListener, TabLayoutMediator.TabConfigurationStrategy {
    public static final b_2 h = new b_2(0);
    public static final b_2 i = new b_2(1);
    public static final b_2 j = new b_2(2);
    public static final b_2 k = new b_2(3);

    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onBindEditText(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The swipe duration may not hold a zero; the two other times take any digits.
        editText.setFilters(new InputFilter[]{kind == 1 ? InputFilters.nonZeroDigitFilter : InputFilters.digitsOnlyFilter});
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(new String[]{"Filter", "Tap", "Gesture", "Alert"}[position]);
    }
}
