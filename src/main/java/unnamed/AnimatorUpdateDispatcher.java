/*
 * Fans a single ValueAnimator update callback out to one of five behaviors, picked by the mode
 * byte given at construction, and casts the stored target to the type that mode expects. On each
 * frame the animator's current value is pushed into the target: a dot scale, a bottom-sheet shape
 * interpolation, a plain redraw, a scrollbar fade or a tab strip scroll position. The mode, the
 * target type and the animator's value type must agree, or the first frame throws
 * ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final Object target;

    public AnimatorUpdateDispatcher(Object obj, byte b) {
        this.mode = b;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Any mode other than 0 to 3 falls to the default branch, so the target must then be a
        // TabLayout and the animated value an Integer.
        byte b = this.mode;
        Object obj = this.target;
        switch (b) {
            case 0:
                LoadingDotsDrawable loadingDotsDrawable = (LoadingDotsDrawable) obj;
                // The scale is stored before invalidateView is called, so the redraw picks up the
                // new value.
                loadingDotsDrawable.scale = (Float) animation.getAnimatedValue();
                loadingDotsDrawable.invalidateView();
                break;
            case 1:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) obj;
                float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
                // The shape is looked up reflectively on every frame, and a null shape simply
                // skips the frame.
                MaterialShapeDrawable progressDrawable = sheetShape(bottomSheetBehavior);
                if (progressDrawable != null) {
                    // Only a changed fraction marks the drawable dirty and redraws it, so repeated
                    // frames with the same value do no work (setInterpolation checks that itself).
                    if (progressDrawable.getInterpolation() != floatValue) {
                        progressDrawable.setInterpolation(floatValue);
                        break;
                    }
                }
                break;
            case 2:
                ((View) obj).postInvalidate();
                break;
            case 3:
                // The 0..1 fraction is scaled to an alpha of 0..255 and truncated, so 0.5 gives
                // 127.5 and then 127; the thumb and the track always share the same alpha.
                int floatValue2 = (int) (255.0f * ((Float) animation.getAnimatedValue()).floatValue());
                FastScrollerDecoration fastScrollerDecoration = (FastScrollerDecoration) obj;
                fastScrollerDecoration.verticalThumb.setAlpha(floatValue2);
                fastScrollerDecoration.verticalTrack.setAlpha(floatValue2);
                // Invalidating the RecyclerView makes the decoration redraw with the new alpha.
                fastScrollerDecoration.recyclerView.invalidate();
                break;
            default:
                TabLayout tabLayout = (TabLayout) obj;
                // Scrolls only horizontally, and the vertical offset is always reset to 0.
                tabLayout.scrollTo(((Integer) animation.getAnimatedValue()).intValue(), 0);
                break;
        }
    }

    /**
     * The sheet's background shape. BottomSheetBehavior keeps it behind a package-private getter,
     * so it is read reflectively; null when the behavior has none.
     */
    private static MaterialShapeDrawable sheetShape(BottomSheetBehavior behavior) {
        try {
            java.lang.reflect.Method getter = BottomSheetBehavior.class.getDeclaredMethod("getMaterialShapeDrawable");
            getter.setAccessible(true);
            return (MaterialShapeDrawable) getter.invoke(behavior);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
