/*
 * Runs block through a LifecycleJobObserver, which receives the events entering and leaving
 * minState. Meanwhile the caller stays suspended until the continuation handed to that observer
 * resumes, or until the caller is cancelled.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

class RepeatOnLifecycleBlock(val lifecycle: Lifecycle, val minState: Lifecycle.State, val parentScope: CoroutineScope, val block: suspend CoroutineScope.() -> Unit) {

	suspend operator fun invoke() {
		if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
			return
		}
		val jobHolder = AnimatorHolder(0)
		val observerHolder = Ref.ObjectRef<LifecycleEventObserver?>()
		// Whether the coroutine resumes normally or is cancelled, the finally block cancels any
		// job still held and unregisters the observer. This keeps any work from outliving the
		// call.
		try {
			suspendCancellableCoroutine<Unit> { continuation ->
				val startWorkEvent = Lifecycle.Event.upTo(minState)
				val cancelWorkEvent = Lifecycle.Event.downFrom(minState)
				val mutex = Mutex()
				val observer = LifecycleJobObserver(startWorkEvent, jobHolder, parentScope, cancelWorkEvent, continuation, mutex, block)
				observerHolder.element = observer
				lifecycle.addObserver(observer)
			}
		} finally {
			(jobHolder.element as Job?)?.cancel()
			val observer = observerHolder.element
			if (observer != null) {
				lifecycle.removeObserver(observer)
			}
		}
	}
}
