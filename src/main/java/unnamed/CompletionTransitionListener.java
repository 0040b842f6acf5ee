/*
 * Lets a caller pass a single Runnable where a Transition.TransitionListener is needed. Only
 * onTransitionEnd runs it. The start, cancel, pause and resume callbacks do nothing.
 */
package unnamed;

import android.transition.Transition;

/**
 * Runs the given runnable when the transition ends.
 */
public final class CompletionTransitionListener implements Transition.TransitionListener {
    public final Runnable runnable;

    public CompletionTransitionListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        runnable.run();
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
