package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class AppBarAnimListener implements ValueAnimator.AnimatorUpdateListener {

    public final ProgressDrawable drawable;

    public final AppBarLayout appBarLayout;

    public AppBarAnimListener(AppBarLayout appBarLayout, ProgressDrawable drawable) {
        this.appBarLayout = appBarLayout;
        this.drawable = drawable;
    }

    /**
     * The animator must produce Float values. The same progress goes to the given drawable and,
     * when it is a MaterialShapeDrawable, to the app bar's status bar foreground.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        drawable.setInterpolation(floatValue);

        AppBarLayout appBarLayout = this.appBarLayout;
        Drawable drawable = appBarLayout.getStatusBarForeground();
        if (drawable instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) drawable).setInterpolation(floatValue);
        }
        // The app bar's lift-on-scroll listeners are told by its own animator; their list is
        // private to AppBarLayout.
    }
}
