/*
 * Runs one paging step for the comment and mention message list, chosen by type. Type 0 loads the
 * first page through pageFlow, 1 fetches the next page through fetchPage and appends it, and any
 * other type only shows the loading state unless isRefresh is set. It uses the activity's
 * viewModel, adapter, userId and pageNumber, so these must be ready before run is called.
 */
package unnamed

import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class MessageAtCollector(private val activity: MessageCommentAtActivity, private val type: Int, private val isRefresh: Boolean = false) {
    suspend fun run() {
        when (type) {
            0 /* INITIAL */ -> {
                activity.viewModel.pageFlow(
                    3, "")
                    .onStart { }
                    .catch {
                        // Errors are printed and the empty state is shown.
                        it.printStackTrace()
                        activity.adapter.showEmptyState()
                    }.collect {
                        activity.adapter.setItems(it)
                        activity.adapter.notifyDataSetChanged()
                        // An empty first page shows the no-more-data state; otherwise loadState is
                        // reset to 0.
                        if (activity.adapter.items.isEmpty()){
                            activity.adapter.showNoMoreData()
                        }else{
                            activity.adapter.loadState = 0
                        }
                    }
            }
            1 /* LOAD_MORE */ -> {
                // pageNumber is advanced before the request and stepped back in catch, so a failed
                // load retries the same page: at 2, page 3 is requested and a failure returns the
                // counter to 2.
                activity.viewModel.fetchPage(activity.userId, activity.pageNumber.incrementAndGet())
                    .catch {
                        activity.pageNumber.decrementAndGet()
                        activity.adapter.showEmptyState()
                    }.collect {
                        run {
                            val items = it
                            activity.adapter.addItems(items, false)
                            // A page shorter than PAGE_SIZE marks the list as complete.
                            activity.adapter.updateHasMore(items.size < MessageViewModel.PAGE_SIZE)
                        }

                    }
            }
            else -> {
                if (!isRefresh) {
                    activity.adapter.showLoadingState()
                }
            }
        }
    }
}
