package unnamed

import android.content.Intent
import com.renvenia.tac.model.bean.message.MessageAttentionItem
import com.renvenia.tac.ui.message.activity.MessageAttentionActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import kotlinx.coroutines.launch

class MessageAttentionListener(
    val activity: MessageAttentionActivity,
) : FragmentEventListener, LoadMoreListener, AdapterListener {

    override fun onRefresh(refreshLayout: RefreshHost) {
        val page = MessageAttentionActivity.INITIAL_PAGE
        LifecycleScopes.getOrCreateScope(activity.lifecycle).launch(block = MessageAttentionLoader(activity, null, 1.toByte()))
    }

    override fun onLoadMore(refreshLayout: RefreshHost) {
        val append = MessageAttentionActivity.INITIAL_PAGE
        // Appends the next page instead of replacing the current list.
        activity.loadData(append = true)
    }

    override fun onItemClick(position: Int) {
        // A negative position is logged and ignored, so the list is never indexed with it.
        if (position < 0) {
            val tag = MessageAttentionActivity.INITIAL_PAGE
            LogTags.tags
            AppLogger.warn("TAC-MessageAttentionActivity", "Invalid position: " + position)
            return
        }
        val item = activity.adapter.items[position] as MessageAttentionItem
        // Unread items go to the background task instead of opening the profile; only items with
        // is_read equal to 1 open the user centre directly.
        if (item.is_read != 1) {
            LifecycleScopes.getOrCreateScope(activity.lifecycle).launch(block = ResumableActionTask(activity, item, position, null, 3.toByte()))
            return
        }
        val userId = item.user_id
        val intent = Intent(activity, UserCenterActivity::class.java)
        intent.putExtra("userId", userId)
        activity.startActivity(intent)
    }
}
