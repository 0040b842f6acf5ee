/*
 * Transition listener contract whose default onTransitionBegin just calls onTransitionStart.
 */
package unnamed;

import androidx.transition.Transition;

public interface TransitionListener2 extends Transition.TransitionListener {
    void onTransitionCancel(Transition transition2);

    void onTransitionEnd(Transition transition2);

    void onTransitionPause(Transition transition2);

    void onTransitionResume(Transition transition2);

    void onTransitionStart(Transition transition2);

    /**
     * Implementers get the same handling for both callbacks by writing onTransitionStart only.
     */
    default void onTransitionBegin(Transition transition2) {
        onTransitionStart(transition2);
    }
}
