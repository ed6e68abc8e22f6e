package app.filter3;

import android.os.Bundle;
import android.view.View;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.telviza.listutility.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This fragment shows all the click-related options.
 */
public final class ClickOptionsFragment extends PreferenceFragmentCompat
{
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Always 0.
     */
    public static final int defaultIndex;

    static
    {
        defaultIndex = 0;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str)
    {
        // Type 2 below routes ButtonObserver to its ClickOptionsFragment branch, which any type
        // other than 1 selects.
        setPreferencesFromResource(R.xml.click_options_preference, str);
        //Get the click delay preference
        EditTextPreference clickDelayPreference = (EditTextPreference) findPreference("click_delay_key");

        //Set the listener for the edit text field
        if (clickDelayPreference != null)
            clickDelayPreference.setOnBindEditTextListener(OptionBinder.CLICK_DELAY);

        //Show the value in ms as summary, or a disabled text
        ButtonObserver summaryProvider = new ButtonObserver(this, 2);
        // Listener and summary are attached only when the click delay key exists in the XML.
        if (clickDelayPreference != null)
            clickDelayPreference.setSummaryProvider(summaryProvider);
    }
}
