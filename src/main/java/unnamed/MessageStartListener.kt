/*
 * Routes pull-to-refresh and load-more from the refresh layout to the activity's loadData, with
 * false for a refresh and true for the next page. It also handles taps on message rows: an unread
 * row is marked read, then the tapped message's post opens in PostDetailActivity.
 */
package unnamed

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.model.bean.message.MessageStartItem
import com.renvenia.tac.ui.message.activity.MessageStartActivity
import com.renvenia.tac.ui.post.activity.PostDetailActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

class MessageStartListener(private val activity: MessageStartActivity) :
    OnRefreshListener, OnLoadMoreListener, AdapterListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.loadData(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.loadData(true)
    }

    override fun onItemClick(position: Int) {
        // A negative position, such as an adapter's no-position value of -1, is logged and
        // ignored, since indexing items with it would throw.
        if (position < 0) {
            TacLog.warn("TAC-MessageStartActivity", "Invalid position: $position")
            return
        }
        val adapter = activity.adapter
        // Every row is assumed to be a MessageStartItem; any other item type makes this cast
        // throw.
        val msgItem = adapter.items[position] as MessageStartItem
        // An unread message is marked read (on the server and in the row) before the post opens.
        if (msgItem.is_read != 1) {
            msgItem.is_read = 1
            adapter.notifyItemChanged(position)
            activity.lifecycleScope.launch {
                // The server call runs after the row already shows as read, and runCatching
                // discards any failure, so a failed call leaves the row marked read locally.
                runCatching { activity.viewModel.markRead(0, msgItem.id.toString()) }
            }
        }
        val postId = msgItem.post_id
        val intent = Intent(activity, PostDetailActivity::class.java).apply {
            putExtra("postId", postId)
        }
        activity.startActivity(intent)
    }
}
