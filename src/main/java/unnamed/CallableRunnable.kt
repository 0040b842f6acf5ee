package unnamed

import java.util.concurrent.Callable

/**
 * A Runnable whose kind picks the job. Kind 13 (AppContextProvider.submitCallable) runs the
 * Callable on the executor's thread and completes the TaskCompleter with its result, or with the
 * failure it threw. Kind 4 is FlowStateHolder's load state dispatcher. Other callers use other
 * kinds and add them here.
 */
class CallableRunnable(
    private val kind: Byte,
    @JvmField val target: Any?,
    private val argument: Any?,
    @Suppress("unused") private val flag: Boolean
) : Runnable {

    override fun run() {
        when (kind.toInt()) {
            // GlideThreadFactory: the pool thread's body, the Runnable in argument, run as given.
            3 -> (argument as Runnable).run()
            // FlowStateHolder.observer: delivers the newest load state that DispatchFunction1 kind
            // 4 left in target (an AtomicReference) to the holder's listeners, on the main thread.
            4 -> {
                val state = (target as java.util.concurrent.atomic.AtomicReference<*>).get()
                if (state != null) {
                    for (listener in (argument as FlowStateHolder).listeners) {
                        @Suppress("UNCHECKED_CAST")
                        (listener as (Any?) -> Any?).invoke(state)
                    }
                }
            }
            else -> {
                val completer = target as TaskCompleter
                try {
                    completer.setResult((argument as Callable<*>).call())
                } catch (e: Exception) {
                    completer.setException(e)
                } catch (t: Throwable) {
                    // Errors are wrapped so the task always fails with an Exception.
                    completer.setException(RuntimeException(t))
                }
            }
        }
    }
}
