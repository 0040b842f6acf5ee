package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

/**
 * AVLoadingIndicatorView type 10: the two circles of CircleLoadingDrawable mode 1, but each runs
 * the full inset box diagonally, so the pair zigzags and deflects off the corners.
 */
public final class Style10Indicator extends CircleLoadingDrawable {

    public Style10Indicator(byte mode) {
        super(mode);
    }

    @Override
    public final ArrayList createAnimators() {
        ArrayList animators = new ArrayList();
        // The inset is one sixth of the width on both axes, as in mode 1.
        float x = getViewWidth() / 6;
        float y = getViewWidth() / 6;
        for (int i = 0; i < 2; i++) {
            // Circle 0 starts top left and circle 1 bottom right; both visit all four corners in
            // a 2000 ms loop.
            ValueAnimator translateXAnim = ValueAnimator.ofFloat(x, getViewWidth() - x, x, getViewWidth() - x, x);
            if (i == 1) {
                translateXAnim = ValueAnimator.ofFloat(getViewWidth() - x, x, getViewWidth() - x, x, getViewWidth() - x);
            }
            ValueAnimator translateYAnim = ValueAnimator.ofFloat(y, y, getViewHeight() - y, getViewHeight() - y, y);
            if (i == 1) {
                translateYAnim = ValueAnimator.ofFloat(getViewHeight() - y, getViewHeight() - y, y, y, getViewHeight() - y);
            }
            translateXAnim.setDuration(2000L);
            translateXAnim.setInterpolator(new LinearInterpolator());
            translateXAnim.setRepeatCount(-1);
            translateXAnim.addUpdateListener(new FloatArrayUpdater(this, i, (byte) 0));
            translateXAnim.start();
            translateYAnim.setDuration(2000L);
            translateYAnim.setInterpolator(new LinearInterpolator());
            translateYAnim.setRepeatCount(-1);
            translateYAnim.addUpdateListener(new FloatArrayUpdater(this, i, (byte) 1));
            translateYAnim.start();
            animators.add(translateXAnim);
            animators.add(translateYAnim);
        }
        return animators;
    }
}
