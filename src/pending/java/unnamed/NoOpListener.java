/*
 * Gives empty bodies for four TransitionListener2 callbacks, so a subclass overrides only the ones
 * it reacts to.
 */
package unnamed;

public abstract class NoOpListener implements TransitionListener2 {

    @Override
    public void onTransitionStart(Transition2 transition) {
    }

    @Override
    public void onTransitionCancel() {
    }

    @Override
    public void onTransitionPause() {
    }

    @Override
    public void onTransitionResume(Transition2 transition) {
    }
}
