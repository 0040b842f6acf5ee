/*
 * Builds insets through the platform WindowInsets.Builder. Each setter converts an InsetsValue to
 * platform insets and passes it on. build first calls applyInsetTypes, then wraps the built
 * platform insets as InsetsCompat and sets the per-type overrides from insetsByType on the result.
 * The copy constructor starts from a source's insets when it has platform insets.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsBuilderCompat extends InsetsBuilderBase {

    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderCompat() {
        this.builder = new WindowInsets.Builder();
    }

    @Override
    public InsetsCompat build() {
        // Runs before builder.build, so whatever applyInsetTypes sets reaches the platform
        // builder.
        applyInsetTypes();
        InsetsCompat insetsCompat = InsetsCompat.toInsetsCompat(this.builder.build(), null);
        // The overrides are set after wrapping, so they apply to the finished object.
        insetsCompat.impl.setOverriddenInsets(this.insetsByType);
        return insetsCompat;
    }

    @Override
    public void setMandatorySystemGestureInsets(InsetsValue insets) {
        this.builder.setMandatorySystemGestureInsets(insets.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(InsetsValue insets) {
        this.builder.setSystemGestureInsets(insets.toPlatformInsets());
    }

    @Override
    public void setSystemWindowInsets(InsetsValue insets) {
        this.builder.setSystemWindowInsets(insets.toPlatformInsets());
    }

    @Override
    public void setTappableElementInsets(InsetsValue insets) {
        this.builder.setTappableElementInsets(insets.toPlatformInsets());
    }

    public WindowInsetsBuilderCompat(InsetsCompat source) {
        super(source);
        WindowInsets windowInsets = source.toWindowInsets();
        // A source with no platform insets gets an empty builder instead.
        this.builder = windowInsets != null ? new WindowInsets.Builder(windowInsets) : new WindowInsets.Builder();
    }
}
