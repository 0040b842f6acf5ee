/*
 * Handles values emitted to the comment and mention message screen, with mode deciding how each
 * value is treated. Mode 0 marks every loaded item as read and redraws the list, mode 1 shows a
 * liked toast, and any other mode appends a fetched page to the adapter.
 */
package unnamed

import com.renvenia.tac.R
import com.renvenia.tac.model.bean.message.MessageCommentAtData
import com.renvenia.tac.model.bean.message.MessageCommentAtItem
import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity
import kotlinx.coroutines.flow.FlowCollector

class MessageCommentAtCollector(
    val activity: MessageCommentAtActivity,
    val mode: Byte
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0 -> {
                value as Boolean
                val adapter = activity.adapter
                // Every item is cast to MessageCommentAtItem, so another item type would throw
                // here.
                for (item in adapter.items) {
                    (item as MessageCommentAtItem).is_read = 1
                }
                adapter.notifyDataSetChanged()
            }
            1 -> {
                value as String
                ToastHelper.showToast(0, activity.getString(R.string.post_liked_it))
            }
            else -> {
                val response = value as MessageCommentAtData
                // The page's hasMore flag goes straight to the adapter together with the new
                // items.
                activity.adapter.addItems(response.list.toMutableList(), response.pagination.hasMore)
            }
        }
    }
}
