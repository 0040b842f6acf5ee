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
    // The view model's repository holds the exam and fans service.
    private fun service(): ExamFansService = viewModel.repository.service as ExamFansService

    fun pageFlow(): Flow<Any?> = flow {
        when (variant) {
            0.toByte() -> emit(service().getComboPaperDetail(query, page))
            1.toByte() -> emit(service().getMyPapers(page, 1, 2, query))
            2.toByte() -> emit(service().getExamPapers(query, page))
            else -> emit(service().getPapersByChild(query, page))
        }
    }
}
