/*
 * Runs a suspend block under the calling scope's job, but only when the provider's cancelJob
 * accepts that job. When the block ends, the job is passed to clearIfCurrent.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class JobScopedRunner(
    private val captchaApiProvider: StudyDataRepository,
    private val block: suspend () -> Unit
) {
    suspend fun runIn(scope: CoroutineScope) {
        val provider = captchaApiProvider.apiProvider as PaymentBinding
        val currentJob = scope.coroutineContext[Job]
        if (currentJob == null) {
            ThrowHelper.throwIllegalState("Internal error. coroutineScope should've created a job.")
            return
        }
        // The block only runs when the provider accepts this job.
        val shouldRun = provider.cancelJob(currentJob)
        if (!shouldRun) return
        try {
            block()
        } finally {
            provider.clearIfCurrent(currentJob)
        }
    }
}
