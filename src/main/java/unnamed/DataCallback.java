/*
 * Single-method callback that receives a LifecycleEvent.
 */
package unnamed;

public interface DataCallback {

    void onEvent(androidx.lifecycle.Lifecycle.Event event);
}
