package unnamed

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.model.bean.message.MessageStartItem
import com.renvenia.tac.ui.message.activity.MessageStartActivity
import com.renvenia.tac.ui.post.activity.PostDetailActivity
import kotlinx.coroutines.launch

class MessageStartListener(private val activity: MessageStartActivity) :
    LoadMoreListener, ItemClickListener2, ItemClickListener {

    override fun onRefresh(refreshLayout: RefreshEvent) {
        activity.lifecycleScope.launch {
            activity.loadData()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshEvent) {
        activity.loadData(true)
    }

    override fun onItemClick(position: Int) {
        // Negative positions, such as RecyclerView's -1 for no position, are logged and ignored.
        if (position < 0) {
            TacLog.warn("TAC-MessageStartActivity", "Invalid position: $position")
            return
        }
        val adapter = activity.adapter
        val msgItem = adapter.items[position] as MessageStartItem
        // An unread message is handed to handleMessageRead and does not open the post. Only a read
        // message opens PostDetailActivity.
        if (msgItem.is_read != 1) {
            activity.lifecycleScope.launch {
                activity.handleMessageRead(msgItem, position)
            }
        } else {
            val postId = msgItem.post_id
            val intent = Intent(activity, PostDetailActivity::class.java).apply {
                putExtra("postId", postId)
            }
            activity.startActivity(intent)
        }
    }
}
