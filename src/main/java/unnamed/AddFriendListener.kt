/*
 * Routes refresh, load-more and item taps from the add-friend list into its activity: refresh
 * calls searchUsers(false), load-more calls searchUsers(true), and a tap opens the tapped user's
 * profile.
 */
package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import android.content.Intent

import com.renvenia.tac.model.bean.fans.FansBean
import com.renvenia.tac.ui.user_center.activity.AddFriendActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity

import kotlinx.coroutines.launch

class AddFriendListener(@JvmField val activity: AddFriendActivity) :OnRefreshListener, OnLoadMoreListener, AdapterListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        LifecycleScopes.getOrCreateScope(activity.lifecycle).launch {
            activity.searchUsers(false)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.searchUsers(true)
    }

    override fun onItemClick(position: Int) {
        val adapter = activity.adapter
        // Every adapter item at a tapped position must be a FansBean; its user_id travels to
        // UserCenterActivity under the extra key userId.
        val userId = (adapter.items[position] as FansBean).user_id
        val intent = Intent(activity, UserCenterActivity::class.java)
        intent.putExtra("userId", userId)
        activity.startActivity(intent)
    }
}
