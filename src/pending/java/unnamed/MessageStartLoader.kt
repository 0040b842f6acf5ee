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
    suspend fun load() {
        when (variant) {
            0.toByte() -> {
                // Variant 0 always loads page 1 with an empty query and replaces the adapter's
                // whole list.
                activity.messageViewModel.pageFlow(1, "")
                    .onStart { }
                    .catch { }
                    .collect {
                        activity.dismissLoadingDialog()
                        // Clears the refresh indicator only when it is showing.
                        if (activity.swipeRefresh.isRefreshing) activity.swipeRefresh.isRefreshing = false
                        activity.adapter.stopLoadingState()
                        activity.adapter.submitList(it.toList())
                    }
            }
            1.toByte() -> {
                val viewModel = activity.messageViewModel
                val uid = activity.userId
                // The counter is advanced before the request, so it moves even when the request
                // fails.
                val page = activity.pageNumber.incrementAndGet()
                flow {
                    emit(viewModel.pageFlowSearch(uid, page))
                }
                    .catch {
                        // On failure the adapter's appended state is reset and an error toast is
                        // shown.
                        activity.binding.etContent.hideKeyboard()
                        activity.adapter.appendReset()
                        ToasterManager.showNegative("网络请求失败")
                    }
                    .collect {
                        activity.dismissLoadingDialog()
                        activity.adapter.pageList = it.toList()
                        activity.adapter.stopLoadingState()
                        activity.binding.etContent.hideKeyboard()
                    }
            }
            else -> {
                if (!started) activity.adapter.showLoadingState()
            }
        }
    }
}
