package app.filter3;

import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceFragmentCompat;

import com.telviza.listutility.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This fragment shows tap-related options.
 */
public final class TapOptionsFragment extends PreferenceFragmentCompat
{
    /**
     * Keyed views of this fragment; onDestroyView() clears the map after the superclass call, so entries
     * never outlast it.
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
        // Inflates the tap options screen under the given root key.
        setPreferencesFromResource(R.xml.tap_options_preference, str);
    }
}
