/*
 * Passes a lifecycle event to delegate. During that call, lowest holds the lesser of its previous
 * value and the event's target state, and afterwards it is set to the target state. lowest must be
 * non-null before the first call, because the enum comparison reads it.
 */
package unnamed;

public final class MinimumTracker {
    public ResultListener delegate;
    public LifecycleState lowest;

    public final void track(BasePostFragment basePostFragment, LifecycleEvent lifecycleEvent) {
        LifecycleState state = lifecycleEvent.getTargetState();
        this.lowest = state.compareTo(this.lowest) < 0 ? state : this.lowest;
        this.delegate.onResult(basePostFragment, lifecycleEvent);
        this.lowest = state;
    }
}
