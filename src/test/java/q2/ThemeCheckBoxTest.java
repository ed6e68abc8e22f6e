/*
 * Checks ThemeCheckBox's tint when useMaterialThemeColors is set. With no buttonTint, checked maps
 * to colorControlActivated, while unchecked and disabled use colorOnSurface at 54% and 38% alpha
 * over colorSurface, all read from MainActivity's theme. An explicit buttonTint is kept as given.
 */
package q2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.telviza.listutility.MainActivity;
import com.telviza.listutility.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeCheckBoxTest {
    /**
     * Lookups by state: enabled and checked, enabled only, and checked without enabled for the
     * disabled case.
     */
    private static final int[] CHECKED = {android.R.attr.state_enabled, android.R.attr.state_checked};
    private static final int[] UNCHECKED = {android.R.attr.state_enabled};
    private static final int[] DISABLED = {android.R.attr.state_checked};

    @Test
    public void tintComesFromThemeUnlessOneIsSet() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        ThemeCheckBox themed = new ThemeCheckBox(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        content.addView(themed);
        // Expected colors come from the activity theme, so the test holds whatever the palette is.
        int activated = MaterialColors.getColor(activity, R.attr.colorControlActivated, "");
        int surface = MaterialColors.getColor(activity, R.attr.colorSurface, "");
        int onSurface = MaterialColors.getColor(activity, R.attr.colorOnSurface, "");
        // The fallback 0 is returned only when no entry matches.
        assertEquals(activated, themed.getButtonTintList().getColorForState(CHECKED, 0));
        assertEquals(over(surface, onSurface, 0.54f), themed.getButtonTintList().getColorForState(UNCHECKED, 0));
        assertEquals(over(surface, onSurface, 0.38f), themed.getButtonTintList().getColorForState(DISABLED, 0));

        AttributeSet tinted = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true")
                .addAttribute(R.attr.buttonTint, "#ff00ff00").build();
        ThemeCheckBox own = new ThemeCheckBox(activity, tinted);
        content.addView(own);
        // The int literal equals the parsed "#ff00ff00", so an unchanged tint passes.
        assertEquals(0xff00ff00, own.getButtonTintList().getColorForState(CHECKED, 0));
    }

    private static int over(int background, int color, float alpha) {
        // Composites color at the given alpha over background; 0.54f gives alpha round(137.7) =
        // 138, and 0.38f gives 97.
        return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(color, Math.round(alpha * 255)), background);
    }
}
