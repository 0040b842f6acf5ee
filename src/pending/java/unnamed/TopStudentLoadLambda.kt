package unnamed

import com.renvenia.tac.model.bean.rank.TopStudentData
import kotlinx.coroutines.flow.catch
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
            c.userViewModel.relationshipStatus(d.user_id)
        } else {
            c.userViewModel.relationshipStatusFallback(d.user_id)
        }
        source
            .onStart { c.showLoading() }
            .catch { c.showError(it) }
            .collect(RelationshipStatusCollector3(c, e, kind))
    }
}
