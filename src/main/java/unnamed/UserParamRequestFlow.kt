package unnamed

import com.renvenia.tac.model.repository.BaseRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of a user flow with one value. Kind 0 loads the profile of the user with that id
 * and emits it. Kind 6 stores the signed-in student's study system code
 * (/api/v1/student-info/storeOrUpdate_v2, system_code) and emits the server's answer.
 */
class UserParamRequestFlow(
    private val viewModel: Any?,
    private val param: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> collector.emit((viewModel as StudyCenterViewModel).getUserInfo(param))
            6 -> {
                val body = ApiException.check(
                    RequestHelper().postWithContext("/api/v1/student-info/storeOrUpdate_v2", mapOf("system_code" to param), emptyMap(), true, HttpMethod.POST)
                )
                collector.emit(body)
            }
            else -> Logger3.warn("UserParamRequestFlow", "no request for kind $kind")
        }
    }
}
