/*
 * Lists blend modes and builds, once at class load, a lookup table from mode name to constant.
 */
package unnamed;

import java.util.HashMap;

public enum BlendMode2 {
    normal,
    multiply,
    screen,
    overlay,
    darken,
    lighten,
    color_dodge,
    color_burn,
    hard_light,
    soft_light,
    difference,
    exclusion,
    hue,
    saturation,
    color,
    luminosity,
    UNSUPPORTED;

    public static final HashMap BY_NAME = new HashMap<>();

    static {
        // Keyed by the dashed name, e.g. "color-dodge".
        for (BlendMode2 blendMode : values()) {
            // UNSUPPORTED gets no key, so looking up its name, or any unknown name, returns null.
            if (blendMode != UNSUPPORTED) {
                BY_NAME.put(blendMode.name().replace('_', '-'), blendMode);
            }
        }
    }
}
