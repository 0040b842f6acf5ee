/*
 * Updates an app bar's fill color on every frame of a ValueAnimator. Each frame combines the
 * animated value with the default colors of startColor and endColor into one color. That color
 * becomes the fill of backgroundTint. The same color is applied as the tint of appBarLayout.v only
 * when appBarLayout.w equals expectedTintKey. After that, the update goes through the entries of
 * appBarLayout.r.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public final class AppBarTintUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final ColorStateList startColor;
    public final ColorStateList endColor;
    public final ProgressDrawable backgroundTint;
    public final Integer expectedTintKey;

    public AppBarTintUpdateListener(AppBarLayout appBarLayout, ColorStateList colorStateList, ColorStateList colorStateList2, ProgressDrawable materialShapeDrawable, Integer num) {
        this.appBarLayout = appBarLayout;
        this.startColor = colorStateList;
        this.endColor = colorStateList2;
        this.backgroundTint = materialShapeDrawable;
        this.expectedTintKey = num;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = AppBarLayout.z;
        AppBarLayout appBarLayout = this.appBarLayout;
        ArrayList arrayList = appBarLayout.r;
        // The animated value is cast to Float, so the animator must produce floats. Only each
        // list's default color is used, so colors for other states do not affect the result.
        int color = ArgbEvaluator2.evaluate((Float) valueAnimator.getAnimatedValue(), this.startColor.getDefaultColor(), this.endColor.getDefaultColor());
        ColorStateList colorStateListValueOf = ColorStateList.valueOf(color);
        ProgressDrawable materialShapeDrawable = this.backgroundTint;
        materialShapeDrawable.setFillColor(colorStateListValueOf);
        if (appBarLayout.v != null) {
            Integer num = appBarLayout.w;
            // If w is null or differs from expectedTintKey, v's tint is left unchanged. equals
            // compares Integer values, not identity.
            if (num != null && num.equals(this.expectedTintKey)) {
                appBarLayout.v.setTint(color);
            }
        }
        // When r is empty, the update ends after the fill and tint have been applied.
        if (arrayList.isEmpty()) {
            return;
        }
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            Object next = arrayList.get(index);
            index++;
            if (next == null) {
                if (materialShapeDrawable.state.fillColor != null) {
                    throw null;
                }
                continue;
            }
            ResultHelper.fail();
            return;
        }
    }
}
