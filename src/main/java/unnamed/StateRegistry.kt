package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The pieces ImageViewerUtils.attachSavedStateHandle joins: a saved-state registry that can ask
 * to be called again when its owner is recreated, the controller of a view model's saved state
 * handle, and a view model that keeps such a controller under a key.
 */
interface StateRegistry {
    /** Asks for the saved state handles to be re-attached after the owner is recreated. */
    fun scheduleRecreation()
}

interface HandleController {
    val isAttached: Boolean

    fun attachToLifecycle(registry: StateRegistry, lifecycle: Lifecycle)
}

interface ClosableViewModel {
    /** The object kept under key, or null. */
    fun getCloseable(key: String): Any?
}

/**
 * Waits until lifecycle has started, then stops observing and schedules the recreation hook of
 * registry.
 */
class StateObserver(
    private val lifecycle: Lifecycle,
    private val registry: StateRegistry,
    private val kind: Int
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            lifecycle.removeObserver(this)
            registry.scheduleRecreation()
        }
    }
}
