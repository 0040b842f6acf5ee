package unnamed;

/**
 * Receives the lifecycle event together with the owner it belongs to.
 */
public interface ResultListener extends ResultCallback {
    void onResult(androidx.lifecycle.LifecycleOwner fragment, androidx.lifecycle.Lifecycle.Event result);
}
