package unnamed

import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * LiveData fed by a coroutine block (like FlowLiveData): the [runner] starts the block with the
 * first observer and cancels it a while after the last one leaves.
 */
class DebouncedRunner : MediatorLiveData<Any?>() {
    @JvmField
    var runner: BlockRunner? = null

    /**
     * Becoming active drops any pending cancellation and starts the block only if it is not
     * already running. The block runs as AppTaskCoroutine kind 3: the runner's block on this
     * LiveData, then its onDone.
     */
    override fun onActive() {
        // MediatorLiveData plugs its sources (the added LiveData) first; with none it does
        // nothing.
        super.onActive()
        val runner = runner
        if (runner != null) {
            // drop a pending cancellation and start the block unless it already runs
            runner.cancellationJob?.cancel()
            runner.cancellationJob = null
            if (runner.runningJob == null) {
                runner.runningJob = runner.scope.launch {
                    AppTaskCoroutine(runner, 3).invoke(this)
                }
            }
        }
    }

    /**
     * Going inactive schedules the cancellation once; going inactive again without an activation
     * in between finds cancellationJob set and throws. The cancellation waits 5s (JobCancelDelay)
     * and stops the block only if no observer came back meanwhile.
     */
    override fun onInactive() {
        // MediatorLiveData unplugs its sources first; with none it does nothing.
        super.onInactive()
        val runner = runner
        if (runner != null) {
            if (runner.cancellationJob == null) {
                runner.cancellationJob = runner.scope.launch(
                    Dispatchers.Main.immediate,
                    block = { JobCancelDelay(runner).run() }
                )
                return
            }
            ThrowHelper.throwIllegalState("Cancel call cannot happen without a maybeRun")
        }
    }

    suspend fun suspendNoOp() {
    }
}
