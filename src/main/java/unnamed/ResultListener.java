package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Receives the lifecycle event together with the owner it belongs to.
 */
public interface ResultListener extends LifecycleEventObserver {
    void onResult(LifecycleOwner fragment, Lifecycle.Event result);

    @Override
    default void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        onResult(source, event);
    }
}
