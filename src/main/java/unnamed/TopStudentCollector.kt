/*
 * Follows or unfollows one listed student, as chosen by kind. The new relationship status and the
 * row index go to RelationshipStatusCollector.
 */
package unnamed

import com.renvenia.tac.model.bean.rank.TopStudentData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class TopStudentCollector(
    val fragment: UserListFragment,
    val topStudent: TopStudentData,
    val index: Int,
    completion: Continuation<*>?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The view model is read once, when the coroutine starts.
        val accountViewModel = fragment.userViewModel
        // Kind 0 follows the user; any other kind unfollows. Each emits the new relationship
        // status, and the collector gets kind 0 or 1 to match.
        if (kind.toInt() == 0) {
            flow { emit(accountViewModel.followUser(topStudent.user_id)) }
                .catch { e ->
                    Logger3.e("TopStudentCollector", "follow failed: ${e.message}")
                    // The failure is logged first and then handed to ErrorHandler. Because catch
                    // handles the error, the flow then ends without emitting.
                    ErrorHandler(fragment, null, 4).handle(e, null)
                }
                .collect(RelationshipStatusCollector(fragment, index, 0))
        } else {
            // Only the unfollow path shows loading when the flow starts; the follow path shows
            // none.
            flow { emit(accountViewModel.unfollowUser(topStudent.user_id)) }
                .onStart { fragment.showLoading() }
                .catch { e -> ErrorHandler(fragment, null, 4).handle(e, null) }
                .collect(RelationshipStatusCollector(fragment, index, 1))
        }
    }
}
