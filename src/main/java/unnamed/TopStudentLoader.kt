/*
 * Follows the user in data for mode 0 and unfollows for any other mode, showing the owner's
 * loading indicator when the request starts. On success, the row at position gets the returned
 * relationship status. On failure, loading is hidden and a toast shows the error. The scope
 * argument is unused; the work runs in the calling coroutine.
 */
package unnamed

import com.renvenia.tac.model.bean.rank.TopStudentData
import kotlinx.coroutines.CoroutineScope
import com.renvenia.tac.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class TopStudentLoader(
    private val owner: RefreshListFragment3,
    private val data: TopStudentData,
    private val position: Int,
    private val mode: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode.toInt()) {
            0 -> {
                val flow = flow { emit(owner.userViewModel.followUser(data.user_id)) }
                    .onStart { owner.showLoading() }
                    .catch { e -> showFollowError(e) }
                // Because catch sits before collect, it handles failures from the request and
                // onStart only, not those thrown inside showStatus.
                flow.collect { status -> showStatus(status) }
            }

            else -> {
                val flow = flow { emit(owner.userViewModel.unfollowUser(data.user_id)) }
                    .onStart { owner.showLoading() }
                    .catch { e -> showFollowError(e) }
                flow.collect { status -> showStatus(status) }
            }
        }
    }

    /** The row at position shows the new relationship status. */
    private fun showStatus(status: String) {
        owner.hideLoading()
        owner.adapter.updateRelationship(position, status)
    }

    private fun showFollowError(e: Throwable) {
        owner.hideLoading()
        // Falls back to the net_error string when the exception has no message.
        ToastUtils.showToast(0, e.message ?: owner.getString(R.string.net_error))
    }
}
