package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

/**
 * Listener of the image viewer's exit transition (TaggedFunction kind 8). While it runs,
 * ExamPaperNavigator.transitionRunning is set, so no second exit starts; at its end the viewer
 * dialog is dismissed. kind tells the call sites apart; the viewer uses 0.
 */
public final class TaggedTransitionListener extends TransitionListenerAdapter {
    public final LifecycleOwner owner;
    public final byte kind;

    public TaggedTransitionListener(LifecycleOwner owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        ExamPaperNavigator.transitionRunning = true;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        ExamPaperNavigator.transitionRunning = false;
        if (this.owner instanceof DialogFragment) {
            ((DialogFragment) this.owner).dismissAllowingStateLoss();
        }
    }
}
