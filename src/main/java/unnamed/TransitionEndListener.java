package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

/**
 * Listener of the image viewer's enter transition (DispatchFunction's holder task). It keeps the
 * "enter transition running" flags that the viewer reads (ColorMatrices.transitionRunning) and
 * that its destroy observer clears (ArgbEvaluator2.active). kind tells the call sites apart; the
 * viewer uses 3.
 */
public final class TransitionEndListener extends TransitionListenerAdapter {
    public final RecyclerView.ViewHolder holder;
    public final byte kind;

    public TransitionEndListener(RecyclerView.ViewHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        ArgbEvaluator2.active = true;
        ColorMatrices.transitionRunning = true;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // An end after the destroy observer has cleared the flag changes nothing.
        if (!ArgbEvaluator2.active) {
            return;
        }
        ArgbEvaluator2.active = false;
        ColorMatrices.transitionRunning = false;
    }
}
