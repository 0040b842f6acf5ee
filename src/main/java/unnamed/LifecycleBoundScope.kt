/*
 * Coroutine scope that is cancelled when its lifecycle is destroyed. This happens at construction
 * if the lifecycle is already destroyed, or otherwise on an observed event in that state. The
 * caller must add it as an observer.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class LifecycleBoundScope(val lifecycle: Lifecycle, override val coroutineContext: CoroutineContext) : CoroutineScope, LifecycleEventObserver {
	init {
		if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
			coroutineContext.cancel()
		}
	}

	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		// DESTROYED is the lowest state, so this holds only once the lifecycle is destroyed.
		if (lifecycle.currentState.compareTo(Lifecycle.State.DESTROYED) <= 0) {
			lifecycle.removeObserver(this)
			coroutineContext.cancel()
		}
	}
}
