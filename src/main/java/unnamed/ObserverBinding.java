/*
 * Pairs a lifecycle with an observer and registers the observer as soon as the pair is
 * constructed, so the binding is live from construction onward.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public final class ObserverBinding {
    public LifecycleEventObserver observer;
    public final Lifecycle observable;

    public ObserverBinding(Lifecycle observable, LifecycleEventObserver observer) {
        this.observable = observable;
        this.observer = observer;
        observable.addObserver(observer);
    }
}
