package unnamed

import java.util.concurrent.Callable

/**
 * A Runnable whose kind picks the job. Kind 13 (AppContextProvider.submitCallable) runs the
 * Callable on the executor's thread and completes the TaskCompleter with its result, or with the
 * failure it threw. Other callers use other kinds and add them here.
 */
class CallableRunnable(
    private val kind: Byte,
    private val target: Any?,
    private val argument: Any?,
    @Suppress("unused") private val flag: Boolean
) : Runnable {

    override fun run() {
        when (kind.toInt()) {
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
