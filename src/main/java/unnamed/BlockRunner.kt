package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs a FlowLiveData's block in [scope] while the LiveData has observers. The block starts on the
 * first observer; when the last one leaves it is cancelled after [timeoutMs] unless an observer
 * came back. [onDone] runs once the block completes.
 */
class BlockRunner(
    @JvmField val liveData: FlowLiveData,
    @JvmField val block: suspend (FlowLiveData) -> Unit,
    @JvmField val scope: CoroutineScope,
    @JvmField val onDone: () -> Unit,
) {
    @JvmField
    var timeoutMs: Long = 5000L
    @JvmField
    var runningJob: Job? = null
    @JvmField
    var cancellationJob: Job? = null

    fun maybeRun() {
        cancellationJob?.cancel()
        cancellationJob = null
        if (runningJob != null) return
        runningJob = scope.launch {
            block(liveData)
            onDone()
        }
    }

    fun cancel() {
        if (cancellationJob != null) return
        cancellationJob = scope.launch(Dispatchers.Main.immediate) {
            delay(timeoutMs)
            if (!liveData.hasActiveObservers()) {
                runningJob?.cancel()
                runningJob = null
            }
        }
    }
}
