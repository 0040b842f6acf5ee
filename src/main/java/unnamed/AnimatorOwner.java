package unnamed;

import android.animation.ValueAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Owner of an animator that wants to hear when it ends: AnimatorEndListener hands the animator to
 * onEnd.
 */
public class AnimatorOwner {
    public Function1<? super ValueAnimator, Unit> onEnd;

    public AnimatorOwner(Function1<? super ValueAnimator, Unit> onEnd) {
        this.onEnd = onEnd;
    }
}
