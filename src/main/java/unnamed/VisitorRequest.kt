package unnamed

import com.renvenia.tac.model.bean.fans.FansData
import com.renvenia.tac.model.repository.BaseRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of a user-search flow (AddFriendActivity). Kind 1 emits one page (20) of the users
 * matching keyword (/api/v1/user/search); any other kind emits one page of who visited userId's
 * profile (/api/v1/user/visitors). Both emit a FansData. continuation is unused.
 */
class VisitorRequest(
    @Suppress("UNUSED_PARAMETER") viewModel: FansViewModel?,
    private val keyword: String,
    private val userId: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val data: FansData = when (kind) {
            1 -> checkedRequest("/api/v1/user/search", mapOf("keyword" to keyword, "page" to 1, "per_page" to 20))
            else -> checkedRequest(
                "/api/v1/user/visitors",
                mapOf("page" to 1, "per_page" to 20) + (if (userId.isNullOrEmpty()) emptyMap() else mapOf("user_id" to userId))
            )
        }
        collector.emit(data)
    }
}

/**
 * Sends one request of the paged list flows and reads its data as T; an envelope code other than
 * 200 throws ApiException with the server's message (the flows' catch steps show it).
 */
internal suspend inline fun <reified T> checkedRequest(
    path: String,
    params: Map<String, Any?>,
    method: HttpMethod = HttpMethod.GET,
): T = BaseRepository.fromJson(ApiException.check(RequestHelper().postWithContext(path, params, emptyMap(), true, method)))
