package unnamed

import com.renvenia.tac.model.bean.rank.TopStudentData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class TopStudentCollector(
    val fragment: UserListFragment,
    val topStudent: TopStudentData,
    val index: Int,
    completion: Continuation<*>?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val accountViewModel = fragment.userViewModel
        // Kind 0 watches the user with observeUser; any other kind fetches once with fetchUser.
        // The collector gets kind 0 or 1 to match.
        if (kind.toInt() == 0) {
            // catch handles only upstream errors, including those from onStart; an exception
            // thrown inside the collector is not caught.
            accountViewModel.observeUser(topStudent.user_id)
                .onStart(OnStartAction(2, null, 2))
                .catch(ErrorLoggingSuspendLambda(3, null, 2))
                .collect(RelationshipStatusCollector(fragment, index, 0))
        } else {
            UserViewModel.fetchUser(accountViewModel, topStudent.user_id)
                .onStart(FansOnStartAction(fragment, null, 7))
                .catch(ErrorHandler(fragment, null, 4))
                .collect(RelationshipStatusCollector(fragment, index, 1))
        }
    }
}
