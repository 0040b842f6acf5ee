package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lambda for building a cold flow that makes one request and emits its result.
 */
class FetchFlowProducer(
    private val viewModelType: Byte,
    private val viewModel: ViewModel,
    private val page: Int,
    private val type: String?,
    private val pageSize: Int,
    private val sortBy: String?,
    private val order: String?,
    private val search: String?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = produce(collector)

    suspend fun produce(collector: FlowCollector<Any?>) {
        // Type 0 uses PostViewModel with FlowApi (a comment on a post: the six values are its
        // post id, reply-to id, content, images, mentions and type), and any other value uses
        // EventsViewModel with the exam service (drawing a combo paper: module id, question count,
        // name, level, topics and tag). A mismatched view model throws ClassCastException.
        val it = when(viewModelType) {
            0.toByte() -> {
                val postViewModel = viewModel as PostViewModel
                val api = postViewModel.repository as FlowApi
                api.commentPost(page, pageSize, type, sortBy, order, search)
            }
            else -> {
                val eventViewModel = viewModel as EventsViewModel
                val api = eventViewModel.repository.service as ExamFansService
                api.comboTest(page, pageSize, type ?: "", sortBy ?: "", order ?: "", search ?: "")
            }
        }
        // Each collection emits exactly one result and then completes.
        collector.emit(it)
    }
}
