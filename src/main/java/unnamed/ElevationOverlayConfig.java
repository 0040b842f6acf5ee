/*
 * Snapshots the theme's elevation-overlay settings from a Context: whether the overlay is on,
 * three colors and the screen density. All of them are resolved once in the constructor and kept
 * in final fields.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;
import com.renvenia.tac.R;

public final class ElevationOverlayConfig {
    public static final int DEFAULT_DELTA;
    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    static {
        // Math.round gives 5.
        DEFAULT_DELTA = (int) Math.round(5.1000000000000005);
    }

    public ElevationOverlayConfig(Context context) {
        // A theme without this attribute leaves the overlay off.
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);

        // A color attribute holds either a color resource reference or an inline color value.
        TypedValue overlayValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayColor);
        Integer overlay = null;
        if (overlayValue != null) {
            int resourceId = overlayValue.resourceId;
            // A nonzero resourceId is looked up with getColor against this context. A resourceId
            // of 0 means the color value already sits in data.
            overlay = resourceId != 0 ? context.getColor(resourceId) : overlayValue.data;
        }
        // A missing attribute gives 0, the same int as fully transparent, so the two cannot be
        // told apart afterwards.
        this.overlayColor = overlay != null ? overlay.intValue() : 0;

        // Same resolution and 0 fallback as the overlay color, used again for the surface color
        // below.
        TypedValue accentValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayAccentColor);
        Integer accent = null;
        if (accentValue != null) {
            int resourceId = accentValue.resourceId;
            accent = resourceId != 0 ? context.getColor(resourceId) : accentValue.data;
        }
        this.accentColor = accent != null ? accent.intValue() : 0;

        TypedValue surfaceValue = MaterialAttributes.resolve(context, R.attr.colorSurface);
        Integer surface = null;
        if (surfaceValue != null) {
            int resourceId = surfaceValue.resourceId;
            surface = resourceId != 0 ? context.getColor(resourceId) : surfaceValue.data;
        }
        this.surfaceColor = surface != null ? surface.intValue() : 0;

        // Density is the dp-to-pixel scale, e.g. 2.0 where 1dp spans 2 pixels.
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
