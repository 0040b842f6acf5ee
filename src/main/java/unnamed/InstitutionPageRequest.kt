package unnamed

import com.renvenia.tac.model.bean.settings.MyInstitutionListData
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the my-institutions flow: kind 1 emits one page (20) of the institutions the viewer
 * belongs to (/api/v1/institution/mine, MyInstitutionListData). The view model and continuation
 * are unused.
 */
class InstitutionPageRequest(
    @Suppress("UNUSED_PARAMETER") viewModel: Any?,
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            1 -> collector.emit(checkedRequest<MyInstitutionListData>("/api/v1/institution/mine", mapOf("page" to page, "per_page" to 20)))
            else -> Logger3.warn("InstitutionPageRequest", "no request for kind $kind")
        }
    }
}
