package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observer that DispatchFunction label 12 adds to owner's lifecycle with kind 0, the only kind
 * used. It stops observing once owner is destroyed.
 */
class OwnerLifecycleObserver(@JvmField val owner: LifecycleOwner, @JvmField val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            owner.lifecycle.removeObserver(this)
        }
    }
}
