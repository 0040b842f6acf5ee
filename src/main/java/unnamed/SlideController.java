package unnamed;

import android.view.View;

import com.google.android.material.motion.MaterialSideContainerBackHelper;

/**
 * The back-gesture helper of a side container (material's MaterialSideContainerBackHelper) with
 * the calls SlideAnimatorListener makes: the view it moves, and settle to set the back progress
 * for a swipe edge and gravity.
 */
public class SlideController extends MaterialSideContainerBackHelper {
    public final View targetView;

    public SlideController(View view) {
        super(view);
        this.targetView = view;
    }

    /** progress 0 puts the view back at full size; leftSwipeEdge and gravity choose the side. */
    public final void settle(float progress, int gravity, boolean leftSwipeEdge) {
        updateBackProgress(progress, leftSwipeEdge, gravity);
    }
}
