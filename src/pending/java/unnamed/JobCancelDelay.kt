package unnamed

import kotlinx.coroutines.delay

// Waits 5s, then cancels the owner's job if the holder count is not positive.
class JobCancelDelay(
    private val owner: ShareRequest
) {
    suspend fun run() {
        delay(5000)
        // Checked after the wait, so holders added meanwhile keep the job running.
        if (owner.holder.count <= 0) {
            owner.job?.cancel()
            owner.job = null
        }
    }
}
