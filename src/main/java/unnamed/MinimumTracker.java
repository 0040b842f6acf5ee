/*
 * Passes a lifecycle event to delegate. During that call, lowest holds the lesser of its previous
 * value and the event's target state, and afterwards it is set to the target state. lowest must be
 * non-null before the first call, because the enum comparison reads it.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class MinimumTracker {
    public ResultListener delegate;
    public Lifecycle.State lowest;

    public final void track(LifecycleOwner basePostFragment, Lifecycle.Event lifecycleEvent) {
        Lifecycle.State state = lifecycleEvent.getTargetState();
        this.lowest = state.compareTo(this.lowest) < 0 ? state : this.lowest;
        this.delegate.onResult(basePostFragment, lifecycleEvent);
        this.lowest = state;
    }
}
