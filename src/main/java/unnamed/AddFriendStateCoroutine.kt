/*
 * Runs as a suspend callback whose mode is fixed by the constructor. The one-argument constructor
 * fetches a page of user search results for the activity's current page index and keyword. It
 * passes them to PageResultCollector, and turns an upstream failure into a finished refresh plus a
 * toast. The two-argument constructor only switches the adapter into its loading state, and does
 * nothing when includeNewClick is true.
 */
package unnamed

import com.renvenia.tac.ui.user_center.activity.AddFriendActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class AddFriendStateCoroutine : suspend (Any?) -> Unit {
    // 0: 请求访客数据；1: 开始收集时显示加载状态
    val mode: Int
    val activity: AddFriendActivity
    val includeNewClick: Boolean

    /**
     * Mode 1: a true includeNewClick makes invoke a no-op.
     */
    constructor(includeNewClick: Boolean, activity: AddFriendActivity) {
        mode = 1
        this.includeNewClick = includeNewClick
        this.activity = activity
    }

    constructor(activity2: AddFriendActivity) {
        mode = 0
        includeNewClick = false
        this.activity = activity2
    }

    override suspend fun invoke(receiver: Any?) {
        when (mode) {
            0 -> {
                val viewModel = activity.searchViewModel
                // Upstream errors are shown instead of failing the collect.
                flow { emit(viewModel.searchUserInfoList(activity.pageIndex.get(), activity.keyword)) }
                    .catch {
                        activity.binding.refreshLayout.finishRefresh()
                        ToastUtils.showToast(0, it.message)
                    }
                    .collect(PageResultCollector(activity, false, 0))
            }
            else -> if (!includeNewClick) {
                activity.adapter.showLoadingState()
            }
        }
    }

}
