package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DebouncedRunner : MediatorData() {
    @JvmField
    var runner: ShareRequest? = null

    /**
     * With no sources, becoming active drops any pending cancellation and starts the block only if
     * it is not already running.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActive() {
        val iterator = sources.iterator()
        if (!iterator.hasNext()) {
            val runner = runner
            if (runner != null) {
                // drop a pending cancellation and start the block unless it already runs
                runner.cancellationJob?.cancel()
                runner.cancellationJob = null
                if (runner.runningJob == null) {
                    runner.runningJob = runner.scope.launch(
                        block = CoroutineTask(runner, null, 3) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            return
        }
        iterator.next()
        SourceHooks.handleSource()
    }

    /**
     * Going inactive schedules the cancellation once; going inactive again without an activation
     * in between finds cancellationJob set and throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onInactive() {
        val iterator = sources.iterator()
        if (!iterator.hasNext()) {
            val runner = runner
            if (runner != null) {
                if (runner.cancellationJob == null) {
                    runner.cancellationJob = runner.scope.launch(
                        Dispatchers.Main.immediate,
                        block = CancellationTask(runner, null) as suspend CoroutineScope.() -> Unit
                    )
                    return
                }
                ThrowHelper.throwIllegalState("Cancel call cannot happen without a maybeRun")
            }
            return
        }
        iterator.next()
        SourceHooks.handleSource()
    }

    suspend fun suspendNoOp() {
    }
}
