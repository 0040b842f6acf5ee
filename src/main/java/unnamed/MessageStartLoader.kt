/*
 * Runs one of three loading actions on the message activity, chosen by the variant byte. Variant 0
 * fetches page 1 with an empty query and replaces the list, variant 1 fetches the next page for
 * the activity's user id and appends it, and any other variant only shows the loading state when
 * started is false.
 */
package unnamed

import com.renvenia.tac.ui.message.activity.MessageStartActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class MessageStartLoader(
    private val variant: Byte,
    private val started: Boolean,
    private val activity: MessageStartActivity
) {
    /**
     * Suspends until the chosen flow completes; upstream errors are handled in catch instead of
     * being thrown to the caller.
     */
    suspend fun load() {
        when (variant) {
            0.toByte() -> {
                activity.viewModel.pageFlow(1, "")
                    .onStart { }
                    .catch {
                        activity.dismissLoading()
                        // Ends pull-to-refresh only while it is active, so loads not started by a
                        // refresh leave it untouched.
                        if ((activity.binding as ActivityMessageBinding).refreshLayout.isRefreshing) (activity.binding as ActivityMessageBinding).refreshLayout.finishRefresh()
                        activity.adapter.finishLoadMore(false)
                        ToastUtils.showToast(0, "网络请求失败")
                    }
                    .collect {
                        activity.dismissLoading()
                        if ((activity.binding as ActivityMessageBinding).refreshLayout.isRefreshing) (activity.binding as ActivityMessageBinding).refreshLayout.finishRefresh()
                        activity.adapter.finishLoadMore(true)
                        // Replaces the whole list, since this branch always requests page 1.
                        activity.adapter.setItems(it.toList())
                    }
            }
            1.toByte() -> {
                val viewModel = activity.viewModel
                val uid = activity.userId
                // The counter is advanced before the request and stepped back if the request
                // fails.
                val page = activity.pageNumber.incrementAndGet()
                flow {
                    emit(viewModel.pageFlowSearch(uid, page))
                }
                    .catch {
                        activity.pageNumber.decrementAndGet()
                        activity.hideKeyboard()
                        activity.adapter.finishLoadMore(false)
                        ToastUtils.showToast(0, "网络请求失败")
                    }
                    .collect {
                        activity.dismissLoading()
                        // Appends instead of replacing, because each call here requests the page
                        // after the last one loaded.
                        activity.adapter.addItems(it.toList(), false)
                        activity.adapter.finishLoadMore(true)
                        activity.hideKeyboard()
                    }
            }
            else -> {
                if (!started) activity.adapter.showLoadingState()
            }
        }
    }
}
