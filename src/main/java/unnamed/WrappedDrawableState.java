/*
 * Constant state that forwards theme and configuration queries to a wrapped ConstantState. For
 * each newDrawable call, it wraps a freshly made delegate drawable in a new WrappedVectorDrawable.
 * The delegate must produce a VectorDrawable, or the cast fails.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class WrappedDrawableState extends Drawable.ConstantState {
    public final Drawable.ConstantState delegate;

    public WrappedDrawableState(Drawable.ConstantState delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final boolean canApplyTheme() {
        return this.delegate.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return this.delegate.getChangingConfigurations();
    }

    @Override
    public final Drawable newDrawable() {
        WrappedVectorDrawable drawable = new WrappedVectorDrawable();
        // Each call gives a new wrapper around a new inner drawable, so no drawable is shared
        // between results.
        drawable.vectorDrawable = (VectorDrawable) this.delegate.newDrawable();
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        WrappedVectorDrawable drawable = new WrappedVectorDrawable();
        drawable.vectorDrawable = (VectorDrawable) this.delegate.newDrawable(resources);
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        WrappedVectorDrawable drawable = new WrappedVectorDrawable();
        // The resources and theme go straight to the delegate, so theming is applied to the inner
        // drawable.
        drawable.vectorDrawable = (VectorDrawable) this.delegate.newDrawable(resources, theme);
        return drawable;
    }
}
