/*
 * Single-method callback that receives a LifecycleEvent.
 */
package unnamed;

public interface DataCallback {

    void onEvent(LifecycleEvent event);
}
