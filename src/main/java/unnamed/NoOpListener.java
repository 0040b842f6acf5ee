/*
 * Gives empty bodies for four TransitionListener2 callbacks, so a subclass overrides only the ones
 * it reacts to.
 */
package unnamed;

import androidx.transition.Transition;

public abstract class NoOpListener implements TransitionListener2 {

    @Override
    public void onTransitionStart(Transition transition) {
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
