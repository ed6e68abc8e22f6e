/*
 * Builds the gesture preference screen from an XML resource and wires its two time fields, swipe
 * start time and swipe duration, to input binders and to one shared summary provider.
 */
package app.filter3;

import android.os.Bundle;
import android.view.View;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.telviza.listutility.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GesturePreferenceFragment extends PreferenceFragmentCompat
{
    public static final int defaultIndex;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str)
    {
        setPreferencesFromResource(R.xml.gesture_preference, str);
        //Get the time preferences
        EditTextPreference startTimePreference = (EditTextPreference) findPreference("swipe_start_time_key");
        // findPreference gives null when a key is missing from the XML, so each step below is
        // skipped for that field; a key bound to another preference type would fail the cast
        // instead.
        EditTextPreference durationPreference = (EditTextPreference) findPreference("swipe_duration_key");

        //Set the listeners for the edit text fields
        if (startTimePreference != null)
            startTimePreference.setOnBindEditTextListener(OptionBinder.SWIPE_START_TIME);

        if (durationPreference != null)
            durationPreference.setOnBindEditTextListener(OptionBinder.SWIPE_DURATION);

        //Show the value in ms as summary, or a disabled text
        ButtonObserver summaryProvider = new ButtonObserver(this, 1);

        // One ButtonObserver of type 1 serves both fields; it reads only the preference passed to
        // it, so each field still gets its own summary.
        if (startTimePreference != null)
            startTimePreference.setSummaryProvider(summaryProvider);
        if (durationPreference != null)
            durationPreference.setSummaryProvider(summaryProvider);
    }

    static
    {
        defaultIndex = 0;
    }
}
