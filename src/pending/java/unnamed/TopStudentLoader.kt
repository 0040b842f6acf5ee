package unnamed

import com.renvenia.tac.model.bean.rank.TopStudentData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class TopStudentLoader(
    private val owner: TopStudentPresenter,
    private val data: TopStudentData,
    private val position: Int,
    private val mode: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 0 follows data.user_id and any other mode unfollows; each handler gets the matching
        // mode index.
        when (mode.toInt()) {
            0 -> {
                val flow = owner.userViewModel.followUser(data.user_id)
                    .onStart(TopStudentStartAction(owner, 0))
                    .catch(TopStudentErrorAction(owner, 0))
                // catch covers only upstream, so an exception thrown inside the result collector
                // still reaches the caller.
                flow.collect(TopStudentResultCollector(owner, position, 0))
            }

            else -> {
                val flow = owner.userViewModel.unfollowUser(data.user_id)
                    .onStart(TopStudentStartAction(owner, 1))
                    .catch(TopStudentErrorAction(owner, 1))
                flow.collect(TopStudentResultCollector(owner, position, 1))
            }
        }
    }
}
