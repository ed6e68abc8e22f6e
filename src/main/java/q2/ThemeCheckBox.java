/*
 * Check box that applies the Material check box style through a theme overlay and honors an
 * explicit buttonTint from XML. Otherwise it can switch to a tint built from the theme's
 * activated, surface and on-surface colors. The constructor reads the attributes, and
 * onAttachedToWindow applies the theme tint if one was requested and no tint exists. The tint list
 * is built lazily and cached in a field.
 */
package q2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.revenuecat.purchases.api.R;


/**
 * Check box that can tint its button with colors taken from the theme.
 */
public class ThemeCheckBox extends AppCompatCheckBox {
    /**
     * ColorStateList matches these rows in order, and the first row that fits the view's state
     * wins. Row i lines up with colors[i] in getMaterialThemeColorsTintList, and a negative id
     * means that state must be absent.
     */
    public static final int[][] ENABLED_CHECKED_STATES =
            new int[][]{
                    new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    public boolean useMaterialThemeColors;
    public ColorStateList materialThemeColorsTintList;

    public ThemeCheckBox(Context context, AttributeSet attrs){
        // The wrapped context carries the overlay, so the attributes below are read through
        // getContext() rather than the argument.
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.checkboxStyle, com.telviza.listutility.R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs, R.attr.checkboxStyle);
        Context context1 = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context1, attrs, com.telviza.listutility.R.styleable.MaterialCheckBox, R.attr.checkboxStyle, com.telviza.listutility.R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // The first read is an explicit tint and the second the theme-color flag. An explicit tint wins,
        // since onAttachedToWindow applies theme colors only when no tint is set.
        if (attributes.hasValue(com.telviza.listutility.R.styleable.MaterialCheckBox_buttonTint)){
            setButtonTintList(MaterialResources.getColorStateList(context1, attributes, com.telviza.listutility.R.styleable.MaterialCheckBox_buttonTint));
        }
        useMaterialThemeColors = attributes.getBoolean(com.telviza.listutility.R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // The TypedArray is recycled once both values are read and must not be used after this.
        attributes.recycle();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && getButtonTintList() == null){
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false sets the button tint to null, which also drops any tint set from XML or by an
     * earlier setButtonTintList call.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors){
        this.useMaterialThemeColors = useMaterialThemeColors;
        setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }


    private ColorStateList getMaterialThemeColorsTintList(){
        // Built once and cached; later theme changes do not rebuild it.
        if (materialThemeColorsTintList == null){
            int[][] states = ENABLED_CHECKED_STATES;
            int[] colors = new int[states.length];
            int colorPrimary = f3.e.q(this, R.attr.colorControlActivated);
            int colorSurface = f3.e.q(this, com.telviza.listutility.R.attr.colorSurface);
            int colorOnSurface = f3.e.q(this, com.telviza.listutility.R.attr.colorOnSurface);

            // Enabled and checked uses the activated color at weight 1.0, and enabled and
            // unchecked uses the on-surface color at 0.54. Both disabled rows use on-surface at
            // 0.38, each passed with the surface color to e.z.
            colors[0] = f3.e.z(colorSurface, colorPrimary, 1.0f);
            colors[1] = f3.e.z(colorSurface, colorOnSurface, 0.54f);
            colors[2] = f3.e.z(colorSurface, colorOnSurface, 0.38f);
            colors[3] = f3.e.z(colorSurface, colorOnSurface, 0.38f);

            materialThemeColorsTintList = new ColorStateList(states, colors);
        }
        return materialThemeColorsTintList;
    }
}
