/*
 * Links the message-attention screen's refresh layout and list adapter to its activity.
 * Pull-to-refresh calls loadData(false), load-more calls loadData(true), and tapping an item opens
 * that user's centre.
 */
package unnamed

import com.renvenia.tac.model.bean.message.MessageAttentionItem
import com.renvenia.tac.ui.message.activity.MessageAttentionActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

class MessageAttentionListener(
    val activity: MessageAttentionActivity,
) : OnRefreshListener, OnLoadMoreListener, AdapterListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.loadData(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.loadData(true)
    }

    override fun onItemClick(position: Int) {
        // Negative positions, such as -1 for a row that is no longer bound, are logged and
        // skipped.
        if (position < 0) {
            LogTags.tags
            AppLogger.warn("TAC-MessageAttentionActivity", "Invalid position: " + position)
            return
        }
        // Assumes every adapter item is a MessageAttentionItem; any other type makes the cast
        // throw.
        val item = activity.adapter.items[position] as MessageAttentionItem
        // An unread item is marked read (on the server and in the row) before the user centre
        // opens, where the follower can be followed back.
        if (item.is_read != 1) {
            // The row is updated locally first so it redraws at once. runCatching swallows a
            // failed server call, so the row still shows as read.
            item.is_read = 1
            activity.adapter.notifyItemChanged(position)
            LifecycleScopes.getOrCreateScope(activity.lifecycle).launch {
                runCatching { activity.viewModel.markRead(0, item.id.toString()) }
            }
        }
        val userId = item.user_id
        AppCommonUtils.openUserCenter(activity, userId)
    }
}
