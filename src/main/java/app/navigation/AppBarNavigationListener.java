package app.navigation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.telviza.listutility.R;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.customview.widget.Openable;
import androidx.navigation.FloatingWindow;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps the app bar title and navigation icon in step with each new destination of the controller
 * it is registered on.
 */
public abstract class AppBarNavigationListener implements NavController.OnDestinationChangedListener {
    // The Android context, used to create the arrow drawable
    public final Context context;

    // Set of all top level destinations
    public final Set<Integer> topLevelDestinationIds;

    // The drawer; null if there is no drawer
    public final WeakReference<Openable> drawerLayoutRef;

    // Arrow drawable used as the navigation icon, created on first use
    public DrawerArrowDrawable arrowDrawable;

    // Animator for animating the arrow progress
    public ValueAnimator arrowAnimator;

    /**
     * Constructs an AppBarNavigationListener.
     *
     * @param context The Android Context used to create the arrow drawable
     * @param config The configuration for this app bar
     */
    public AppBarNavigationListener(
            Context context,
            AppBarConfig config) {
      this.context = context;
      this.topLevelDestinationIds = config.topLevelDestinationIds;

      Openable drawerLayout = config.drawerLayout;
      // Stays null when no drawer is configured, so later code can tell "no drawer" apart from
      // "drawer already collected".
      WeakReference<Openable> drawerLayoutRef = null;
      if (drawerLayout != null) {
        drawerLayoutRef = new WeakReference<>(drawerLayout);
      }
      this.drawerLayoutRef = drawerLayoutRef;
    }

    /**
     * Sets the navigation icon shown on the app bar.
     *
     * @param icon The icon to be shown on the AppBar, or null for no icon
     * @param contentDescription The content description to be set on the navigation icon
     */
    public abstract void setActionBarIcon(
            Drawable icon,
            int contentDescription);

    @Override
    public void onDestinationChanged(
            NavController controller,
            NavDestination destination,
            Bundle arguments) {
      // Destinations of this type are skipped entirely, so the title and icon keep their previous
      // state.
      if (destination instanceof FloatingWindow) {
        return;
      }

      Openable drawerLayout = null;
      if (drawerLayoutRef != null) {
        drawerLayout = drawerLayoutRef.get();
      }
      // A drawer was configured but has been garbage-collected, so this listener unregisters
      // itself and stops updating the app bar.
      if (drawerLayoutRef != null && drawerLayout == null) {
        // Weakly referenced DrawerLayout no longer available
        controller.removeOnDestinationChangedListener(this);
        return;
      }

      CharSequence label = destination.getLabel();
      if (label != null) {
        // Fill {argName} placeholders in the label from the arguments
        StringBuffer title = new StringBuffer();
        // The pattern is non-greedy, so each placeholder matches separately: "{a} of {b}" with a=1
        // and b=3 becomes "1 of 3".
        Pattern fillInPattern = Pattern.compile("\\{(.+?)\\}");
        Matcher matcher = fillInPattern.matcher(label);
        while (matcher.find()) {
          String argName = matcher.group(1);
          if (arguments != null && arguments.containsKey(argName)) {
            // The replacement is empty and the value is appended directly, so '$' or '\' in an
            // argument value is not read as a group reference.
            matcher.appendReplacement(title, "");
            title.append(arguments.get(argName).toString());
          } else {
            // Every placeholder must be found in the arguments, and null arguments count as
            // missing, so a partly filled title is never shown.
            throw new IllegalArgumentException("Could not find " + argName + " in " + arguments
                    + " to fill label " + label);
          }
        }
        matcher.appendTail(title);
        ((ActivityAppBarListener)this).activity.getSupportActionBar().setTitle(title);
      }

      boolean isTopLevelDestination = NavigationUtils
              .isTopLevelDestination(destination, topLevelDestinationIds);

      if (drawerLayout == null && isTopLevelDestination) {
        setActionBarIcon(null, 0);
      } else {
        boolean shouldAnimate = true;
        // Progress ends at 0 for a top-level destination that has a drawer, and at 1 for every
        // other destination, which gets the navigate-up description.
        boolean isOpen = drawerLayout != null && isTopLevelDestination;

        if (arrowDrawable == null) {
          // No drawable, create our own
          arrowDrawable = new DrawerArrowDrawable(context);
          // A newly created drawable has nothing to animate from, so it jumps straight to its end
          // value.
          shouldAnimate = false;
        }

        setActionBarIcon(arrowDrawable,
                isOpen
                        ? R.string.nav_app_bar_open_drawer_description
                        : R.string.nav_app_bar_navigate_up_description);

        float endValue = isOpen ? 0f : 1f;
        if (shouldAnimate) {
          // Starting from the current progress lets an interrupted animation carry on from where
          // it stopped instead of jumping.
          float startValue = arrowDrawable.getProgress();
          if (arrowAnimator != null) {
            // Cancelled so that two animators never drive the same progress at once.
            arrowAnimator.cancel();
          }

          arrowAnimator = ObjectAnimator.ofFloat(arrowDrawable, "progress",
                  startValue, endValue);
          arrowAnimator.start();
        } else {
          arrowDrawable.setProgress(endValue);
        }
      }
    }
}
