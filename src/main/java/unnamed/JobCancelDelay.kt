package unnamed

import kotlinx.coroutines.delay

// Waits 5s, then cancels the owner's job if the LiveData has no active observer.
class JobCancelDelay(
    private val owner: BlockRunner
) {
    suspend fun run() {
        delay(5000)
        // Checked after the wait, so holders added meanwhile keep the job running.
        if (!owner.liveData.hasActiveObservers()) {
            owner.runningJob?.cancel()
            owner.runningJob = null
        }
    }
}
