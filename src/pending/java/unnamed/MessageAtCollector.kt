package unnamed

import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * type 0 loads the first page and type 1 appends the next page. Any other type only shows the
 * loading state.
 */
class MessageAtCollector(private val activity: MessageCommentAtActivity, private val type: Int, private val isRefresh: Boolean = false) {
    suspend fun run() {
        when (type) {
            0 /* INITIAL */ -> {
                activity.messageViewModel.pageFlow(
                    3, "")
                    .onStart { }
                    .catch {
                        // Errors are only printed, and the list and state views are left as they
                        // were.
                        it.printStackTrace()
                    }.collect {
                        activity.adapter.setItems(it.items as List<MessageAt>)
                        activity.adapter.notifyDataSetChanged()
                        // An empty first page shows the empty view instead of the content view.
                        if (activity.adapter.items.isEmpty()){
                            activity.binding.loadingLayout.showEmpty()
                        }else{
                            activity.adapter.showContentState()
                        }
                    }
            }
            1 /* LOAD_MORE */ -> {
                // The activity's shared page counter is advanced before the request, so the fetch
                // asks for the new page.
                activity.messageViewModel.fetchPage(activity.userId, activity.pageNumber.incrementAndGet())
                    .catch {
                        activity.adapter.showErrorState()
                    }.collect {
                        if (it is DeepSeekRequestState){
                            val items = it.data as List<MessageAt>
                            activity.adapter.loadMoreItem(items)
                            // A page shorter than ITEM_PRE_PAGE marks the list as complete.
                            activity.adapter.setHasLoadedAllItems(items.size < Constants.ITEM_PRE_PAGE)
                        }

                    }
            }
            else -> {
                // Only this branch reads isRefresh. When it is true, nothing is shown.
                if (!isRefresh) {
                    activity.adapter.showLoadingState()
                }
            }
        }
    }
}
