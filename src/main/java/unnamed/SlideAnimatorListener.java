/*
 * When a slide animation ends, resets the host's target view translation to zero and calls settle
 * with 0, the stored end offset and the animateIn flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SlideAnimatorListener extends AnimatorListenerAdapter {
    public final boolean animateIn;
    public final int endOffset;
    public final SlideController host;

    public SlideAnimatorListener(SlideController host, boolean z, int i) {
        this.host = host;
        this.animateIn = z;
        this.endOffset = i;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel.
        this.host.targetView.setTranslationX(0.0f);
        this.host.settle(0.0f, this.endOffset, this.animateIn);
    }
}
