/*
 * Adds gesture and tappable-element insets on top of the base insets wrapper, read from the
 * platform WindowInsets. Each getter converts the platform value once, stores it in its own field,
 * and returns that stored InsetsValue on later calls. inset asks the platform object for shrunken
 * insets and wraps the result in a new compat object.
 */
package unnamed;

import android.view.WindowInsets;

public class GestureInsetsWindowInsets extends WindowInsetsCompatBase {
    /**
     * Each cache stays null until its getter first runs and is never cleared afterwards.
     */
    public InsetsValue systemGestureInsetsCache = null;
    public InsetsValue mandatorySystemGestureInsetsCache = null;
    public InsetsValue tappableElementInsetsCache = null;

    public GestureInsetsWindowInsets(final InsetsCompat windowInsetsCompat,
                              final WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public InsetsValue getMandatorySystemGestureInsets() {
        if (mandatorySystemGestureInsetsCache == null) {
            mandatorySystemGestureInsetsCache = InsetsValue.of(platformInsets.getMandatorySystemGestureInsets());
        }
        return mandatorySystemGestureInsetsCache;
    }

    @Override
    public InsetsValue getSystemGestureInsets() {
        if (systemGestureInsetsCache == null) {
            systemGestureInsetsCache = InsetsValue.of(platformInsets.getSystemGestureInsets());
        }
        return systemGestureInsetsCache;
    }

    @Override
    public InsetsValue getTappableElementInsets() {
        if (tappableElementInsetsCache == null) {
            tappableElementInsetsCache = InsetsValue.of(platformInsets.getTappableElementInsets());
        }
        return tappableElementInsetsCache;
    }

    @Override
    public InsetsCompat inset(final int left, final int top, final int right, final int bottom) {
        // The result is a freshly wrapped object, so none of this instance's cached values carry
        // over to it.
        return InsetsCompat.wrap(this.platformInsets.inset(left, top, right, bottom), null);
    }
}
