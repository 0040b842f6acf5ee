package unnamed

import com.renvenia.tac.model.bean.rank.TopStudentData
import com.renvenia.tac.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Loads the relationship status of a top student; [kind] selects which
 * flow getter of the user view model is used.
 */
class TopStudentLoadLambda(
    val viewModel: RefreshListFragment,
    val topStudent: TopStudentData,
    val index: Int,
    val kind: Byte,
) {

    suspend operator fun invoke() {
        val c = viewModel
        val e = index
        val d = topStudent
        // kind 0 uses the primary getter and any other value the fallback. The same kind goes to
        // the collector, and errors go to showError instead of leaving invoke.
        val source = if (kind == 0.toByte()) {
            // kind 0 follows the user; the new relationship status is emitted.
            flow { emit(c.userViewModel.followUser(d.user_id)) }
        } else {
            flow { emit(c.userViewModel.unfollowUser(d.user_id)) }
        }
        source
            .onStart { c.showLoading() }
            .catch {
                c.hideLoading()
                ToastUtils.showToast(0, it.message ?: c.getString(R.string.net_error))
            }
            .collect(RelationshipStatusCollector3(c, e, kind))
    }
}
