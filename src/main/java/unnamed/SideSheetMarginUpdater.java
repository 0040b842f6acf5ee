/*
 * Animation listener that sets a side sheet's adjacent sibling margin on each frame, then requests
 * layout on the content view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.sidesheet.SideSheetAccess;
import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * 侧边栏动画过程中，按动画进度把相邻视图的 margin 从起始值过渡到 0。
 */
public final class SideSheetMarginUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final SideSheetBehavior sheet;
    public final ViewGroup.MarginLayoutParams marginParams;
    public final int targetMarginStart;
    public final View contentView;

    public SideSheetMarginUpdater(SideSheetBehavior sheet,
                                   ViewGroup.MarginLayoutParams marginParams,
                                   int targetMarginStart,
                                   View contentView) {
        this.sheet = sheet;
        this.marginParams = marginParams;
        this.targetMarginStart = targetMarginStart;
        this.contentView = contentView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The margin moves linearly from targetMarginStart to 0 as the animated fraction goes from
        // 0 to 1. With a start of 40 and a fraction of 0.25, the margin is 40 + round(0.25 × −40)
        // = 30.
        int progress = AnimationUtils.lerp(
                targetMarginStart,
                0,
                animation.getAnimatedFraction());
        SideSheetAccess.updateCoplanarSiblingAdjacentMargin(sheet, marginParams, progress);
        // Changing the margin params alone does not relayout the view, so this call makes each
        // frame's margin take effect.
        contentView.requestLayout();
    }
}
