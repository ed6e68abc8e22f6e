package app.navigation;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * App bar listener that applies the title and navigation icon through the given activity.
 */
public class ActivityAppBarListener extends AppBarNavigationListener {
    public final AppCompatActivity activity;

    /**
     * Constructs an ActivityAppBarListener.
     *
     * @param activity The activity containing the app bar
     * @param config The configuration for this app bar
     */
    public ActivityAppBarListener(
            AppCompatActivity activity,
            AppBarConfig config) {
        // The context for the arrow drawable comes from the drawer toggle delegate's themed context,
        // not from the activity itself.
        super(activity.getDrawerToggleDelegate().getActionBarThemedContext(), config);
        this.activity = activity;
    }

    @Override
    public void setActionBarIcon(
            Drawable icon,
            int contentDescription) {
            ActionBar actionBar = activity.getSupportActionBar();
            // A null icon only disables the navigation icon, and nothing else is changed.
            if (icon == null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
            } else {
                actionBar.setDisplayHomeAsUpEnabled(true);
                activity.getDrawerToggleDelegate().setActionBarUpIndicator(icon, contentDescription);
            }

    }
}
