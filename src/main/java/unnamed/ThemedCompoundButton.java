/*
 * Radio button that can tint its button from the Material theme: setUseMaterialThemeColors applies
 * or clears that tint, the tint list is built on first use and then reused, and attaching to a
 * window restores the tint when the flag is on but no tint list is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;
import com.renvenia.tac.R;

public final class ThemedCompoundButton extends AppCompatRadioButton {
    // Enabled/checked state combinations, in the order of the tint colors below.
    public static final int[][] STATES = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public ThemedCompoundButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        ColorStateList colorStateList = this.materialTintList;
        if (colorStateList != null) {
            return colorStateList;
        }
        // Each color layers a theme color over colorSurface at the given alpha: the full activated
        // color when enabled and checked, onSurface at 0.54 when enabled and unchecked, and
        // onSurface at 0.38 for both disabled states.
        int[] colors = new int[4];
        int activated = MaterialColors.getColor(this, R.attr.colorControlActivated);
        int onSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
        int surface = MaterialColors.getColor(this, R.attr.colorSurface);
        colors[0] = MaterialColors.layer(surface, activated, 1.0f);
        colors[1] = MaterialColors.layer(surface, onSurface, 0.54f);
        colors[2] = MaterialColors.layer(surface, onSurface, 0.38f);
        colors[3] = MaterialColors.layer(surface, onSurface, 0.38f);
        // Cached here, so the theme colors are read only on the first call.
        this.materialTintList = new ColorStateList(STATES, colors);
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean use) {
        this.useMaterialThemeColors = use;
        if (use) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }
}
