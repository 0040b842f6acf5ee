package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

/**
 * Mutable holder with no defaults. Any field may be null.
 */
public final class ViewAnimationInfo {
    public View view;
    public String tag;
    public TransitionValueSet values;
    public WindowId windowId;
    public ViewTransition transition;
    public Animator animator;
}
