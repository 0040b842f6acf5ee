/*
 * Connects the refresh layout and the row taps to the activity. Refresh calls loadData with false
 * and load-more calls it with true. A tap looks up the row in the activity's adapter, marks it
 * read locally, starts the mark-read request in the activity's lifecycle scope and opens the post
 * detail screen for the row's post_id.
 */
package unnamed

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.model.bean.message.MessageCommentAtItem
import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity
import com.renvenia.tac.ui.post.activity.PostDetailActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

/**
 * Pull-to-refresh, load-more and row taps of the comments and @ screen. A row opens the post it
 * is about; an unread row is marked read first.
 */
class CommentAtListCallbacks(val activity: MessageCommentAtActivity) : OnRefreshListener, OnLoadMoreListener, AdapterListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.loadData(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.loadData(true)
    }

    override fun onItemClick(position: Int) {
        // A negative position is logged and ignored. A position past the end is dropped quietly by
        // getOrNull.
        if (position < 0) {
            Logger3.warn("TAC-MessageCommentAtActivity", "Invalid position: $position")
            return
        }
        val item = activity.adapter.items.getOrNull(position) as MessageCommentAtItem? ?: return
        // The row is redrawn as read before the request runs. runCatching swallows a failed
        // markRead, so the row stays shown as read and the post opens either way.
        if (item.is_read == 0) {
            item.is_read = 1
            activity.adapter.notifyItemChanged(position)
            activity.lifecycleScope.launch {
                runCatching { activity.viewModel.markRead(0, item.id.toString()) }
            }
        }
        activity.startActivity(Intent(activity, PostDetailActivity::class.java).putExtra("postId", item.post_id))
    }
}
