package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Lambda for building a cold flow that fetches one page of data.
 */
class FetchFlowProducer(
    private val viewModelType: Byte,
    private val viewModel: ApplicationViewModel,
    private val page: Int,
    private val type: String?,
    private val pageSize: Int,
    private val sortBy: String?,
    private val order: String?,
    private val search: String?
) : FlowProducer {
    override suspend fun produce(collector: FlowCollector<Any?>) {
        // Type 0 uses PostViewModel with FlowApi, and any other value uses EventsViewModel with
        // EventApi. A mismatched view model throws ClassCastException.
        val it = when(viewModelType) {
            0.toByte() -> {
                val postViewModel = viewModel as PostViewModel
                val api = postViewModel.repository.service as FlowApi
                api.commentPost(page, pageSize, type, sortBy, order, search)
            }
            else -> {
                val eventViewModel = viewModel as EventsViewModel
                val api = eventViewModel.repository.service as EventApi
                api.drawPaper(page, pageSize, type, sortBy, order, search)
            }
        }
        // Each collection emits exactly one page and then completes.
        collector.emit(it)
    }
}
