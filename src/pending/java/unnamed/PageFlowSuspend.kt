package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Emits a single page fetched from the service; the variant picks the request.
class PageFlowSuspend(
    private val variant: Byte,
    private val viewModel: EventsViewModel,
    private val page: Int,
    private val query: String
) {
    /**
     * Cold flow: each collect calls the service again, and any variant other than 0, 1 or 2
     * requests getPapersByChild.
     */
    fun pageFlow(): Flow<Any> = flow {
        when (variant) {
            0.toByte() -> emit(viewModel.repository.service.getPaperById(query, page))
            1.toByte() -> emit(viewModel.repository.service.getMyChildPapers(page, 1, 2, query))
            2.toByte() -> emit(viewModel.repository.service.getExamPapers(query, page))
            else -> emit(viewModel.repository.service.getPapersByChild(query, page))
        }
    }
}
