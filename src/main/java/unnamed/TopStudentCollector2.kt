/*
 * Follows or unfollows a ranked student for one list position. Loading is shown while the view
 * model call runs, and the returned relationship status is then written into the adapter at that
 * position. Each branch builds a cold flow that is collected once, so the request starts at
 * collect.
 */
package unnamed

import com.renvenia.tac.model.bean.rank.TopStudentData
import com.renvenia.tac.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class TopStudentCollector2(
    private val presenter: RefreshListFragment2,
    private val data: TopStudentData,
    private val position: Int,
    private val variant: Byte
) {
    suspend fun run() {
        val viewModel = presenter.viewModel
        // Variant 0 follows the user and any other variant unfollows.
        if (variant.toInt() == 0) {
            val flow = flow { emit(viewModel.followUser(data.user_id)) }
                .onStart { presenter.showLoading() }
                .catch { e ->
                    presenter.hideLoading()
                    // On failure, loading is hidden and the exception message is toasted, falling
                    // back to the network error string; the adapter is left unchanged.
                    ToastUtils.showToast(0, e.message ?: presenter.getString(R.string.net_error))
                }
            flow.collect { status ->
                presenter.hideLoading()
                presenter.adapter?.updateRelationship(position, status)
            }
        } else {
            val flow2 = flow { emit(viewModel.unfollowUser(data.user_id)) }
                .onStart { presenter.showLoading() }
                .catch { e ->
                    presenter.hideLoading()
                    ToastUtils.showToast(0, e.message ?: presenter.getString(R.string.net_error))
                }
            flow2.collect { status ->
                presenter.hideLoading()
                presenter.adapter?.updateRelationship(position, status)
            }
        }
    }
}
