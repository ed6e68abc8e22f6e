package app.navigation;

import android.graphics.drawable.Drawable;

import f.d_2;
import f.g_2;

/**
 * App bar listener that applies the title and navigation icon through the given activity.
 */
public class ActivityAppBarListener extends AppBarNavigationListener {
    public final d_2 activity;

    /**
     * Constructs an ActivityAppBarListener.
     *
     * @param activity The activity containing the app bar
     * @param config The configuration for this app bar
     */
    public ActivityAppBarListener(
            d_2 activity,
            AppBarConfig config) {
        // The context for the arrow drawable comes from the host reached through activity.q().f(),
        // not from the activity itself.
        super(((g_2.b_2)activity.q().f()).this$0.O(), config);
        this.activity = activity;
    }

    @Override
    public void setActionBarIcon(
            Drawable icon,
            int contentDescription) {
            f.a_2 actionBar = activity.r();
            // A null icon only disables the navigation icon, and nothing else is changed.
            if (icon == null) {
                actionBar.m(false);
            } else {
                actionBar.m(true);
                g_2 host = ((g_2.b_2)activity.q().f()).this$0;
                host.S();
                // k is read only after host.S(); if it is still null, the icon and description are
                // not applied.
                f.a_2 k = host.k;
                if (k != null) {
                  k.o(icon);
                  k.n(contentDescription);
                }
            }

    }
}
