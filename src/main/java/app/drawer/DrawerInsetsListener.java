/*
 * Applies system window insets to a DrawerLayout: the insets go to its children, the layout draws
 * only when there is a top inset or a background, a relayout is requested, and the insets are
 * consumed.
 */
package app.drawer;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        DrawerLayout d = (DrawerLayout) v;
        boolean topInset = insets.getSystemWindowInsetTop() > 0;

        d.setChildInsets(insets, topInset);
        // With no top inset and no background there is nothing to draw, so onDraw can be skipped.
        d.setWillNotDraw(!topInset && d.getBackground() == null);
        d.requestLayout();

        return insets.consumeSystemWindowInsets();
    }

    public DrawerInsetsListener(DrawerLayout layout) {}
}
