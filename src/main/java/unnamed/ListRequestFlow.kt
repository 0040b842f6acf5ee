package unnamed

import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.model.repository.BaseRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of a list flow. With a scene type (e.g. "1,3" for exams, "1,2" for the mistake book)
 * it loads every subject by study system for that scene (/api/v1/base-data/modules-all) and emits
 * the SystemSubjectsResponse. Kind 2 emits the inbox header's unread state (cMessageInfo), or
 * nothing when there is none.
 */
class ListRequestFlow private constructor(
    private val viewModel: Any?,
    private val sceneType: String?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    constructor(
        viewModel: StudyCenterViewModel?,
        sceneType: String,
        @Suppress("UNUSED_PARAMETER") continuation: Any?,
    ) : this(viewModel = viewModel, sceneType = sceneType, kind = 0)

    constructor(
        viewModel: PagedResourceViewModel,
        @Suppress("UNUSED_PARAMETER") continuation: Any?,
        kind: Int,
    ) : this(viewModel = viewModel, sceneType = null, kind = kind)

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val body = ApiException.check(
                    RequestHelper().postWithContext("/api/v1/base-data/modules-all", mapOf("scene_type" to sceneType), emptyMap(), true, HttpMethod.GET)
                )
                collector.emit(BaseRepository.fromJson<SystemSubjectsResponse>(body))
            }
            2 -> (viewModel as PagedResourceViewModel).cMessageInfo(true, 0)?.let { collector.emit(it) }
            else -> Logger3.warn("ListRequestFlow", "no request for kind $kind")
        }
    }
}
