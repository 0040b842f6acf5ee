package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public final class AppBarAnimListener implements ValueAnimator.AnimatorUpdateListener {

    public final ProgressDrawable drawable;

    public final AppBarLayout appBarLayout;

    public AppBarAnimListener(AppBarLayout appBarLayout, ProgressDrawable drawable) {
        this.appBarLayout = appBarLayout;
        this.drawable = drawable;
    }

    /**
     * The animator must produce Float values. The same progress goes to the given drawable and,
     * when it is a ProgressDrawable, to appBarLayout.v.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int z = AppBarLayout.z;
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        drawable.setProgress(floatValue);

        AppBarLayout appBarLayout = this.appBarLayout;
        Drawable drawable = appBarLayout.v;
        if (drawable instanceof ProgressDrawable) {
            ((ProgressDrawable) drawable).setProgress(floatValue);
        }

        Iterator iterator = appBarLayout.r.iterator();
        if (iterator.hasNext()) {
            throw LogUtils.concurrentModification(iterator);
        }
    }
}
