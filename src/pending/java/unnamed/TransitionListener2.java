package unnamed;

public interface TransitionListener2 {
    void onTransitionCancel();

    void onTransitionEnd(Transition2 transition2);

    void onTransitionPause();

    void onTransitionResume(Transition2 transition2);

    void onTransitionStart(Transition2 transition2);

    /**
     * Defaults to onTransitionStart, so implementers only need that method.
     */
    default void onTransitionBegin(Transition2 transition2) {
        onTransitionStart(transition2);
    }
}
