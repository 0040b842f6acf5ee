package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel

class JobCompletionCollector(
    private val job: Job,
    private val action: suspend (SendChannel<Any?>) -> Unit,
) {
    suspend fun collect(collector: SendChannel<Any?>) {
        // The handler is registered before the action runs, so it still fires if the job completes
        // during it.
        // The handler closes the channel.
        job.invokeOnCompletion { DispatchFunction1(collector, 8).invoke(it) }
        action.invoke(collector)
    }
}
