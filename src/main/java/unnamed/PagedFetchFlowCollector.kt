/*
 * A flow block that asks the view model's repository service for one page of the user's papers. It
 * passes pageIndex, pageSize, flags as an Int and an empty string, then emits the result once.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class PagedFetchFlowCollector(
    private val viewModel: EventsViewModel,
    private val pageIndex: Int,
    private val pageSize: Int,
    private val flags: Byte,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>) {
        val repository = viewModel.repository
        val service = repository.service
        // The cast throws if the service is not an ExamFansRepository.
        val myPapers = (service as ExamFansRepository).getMyPapers(pageIndex, pageSize, flags.toInt(), "")
        flowCollector.emit(myPapers)
    }
}
