package unnamed

import kotlinx.coroutines.Job

class JobCompletionCollector(
    private val job: Job,
    private val action: ApiFlowLambda,
) {
    suspend fun collect(collector: ChannelHolder2) {
        // The handler is registered before the action runs, so it still fires if the job completes
        // during it.
        job.invokeOnCompletion(DispatchFunction1(collector, 8))
        action.invoke(collector)
    }
}
