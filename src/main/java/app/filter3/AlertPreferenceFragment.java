package app.filter3;

import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceFragmentCompat;

import com.telviza.listutility.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This fragment shows alert preferences only.
 */
public final class AlertPreferenceFragment extends PreferenceFragmentCompat
{
    /**
     * Keyed views of this fragment; onDestroyView() empties the map right after the superclass call, so
     * no entry outlasts that call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str)
    {
        // Inflates the alert preference screen, rooted at the key passed in by the framework.
        setPreferencesFromResource(R.xml.alert_preference, str);
    }
}
