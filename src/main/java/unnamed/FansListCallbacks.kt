/*
 * Serves FansFragment in several roles. It handles the result of a launched screen, refresh and
 * load-more, row clicks, and the follow button. Row clicks open UserCenterActivity for that row's
 * user through the fragment's launcher. A returned result carrying "blackout" removes that user's
 * rows. Refresh and load-more set fragment.pageIndex before calling loadData, so loadData sees the
 * page to fetch. The follow button updates the row's bean and redraws that row.
 */
package unnamed

import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.model.bean.fans.FansBean
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

/**
 * FansFragment 的回调：页面返回结果、刷新、加载更多与条目点击。
 * As the adapter's onItemClick (kind 11) it is the follow button of a row.
 */
class FansListCallbacks(
    private val fragment: FansFragment,
    private val kind: Int = 0,
) : ActivityResultCallback<ActivityResult>, OnRefreshListener, OnLoadMoreListener, AdapterListener,
    (Int, FansBean) -> Unit {

    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        // A result with no data, or data without "blackout", leaves the list unchanged.
        if (data != null && data.hasExtra("blackout")) {
            // A missing userId is null, and TextUtils.equals treats two nulls as equal. Rows whose
            // user_id is null would then be removed.
            val userId = data.getStringExtra("userId")
            val adapter = fragment.adapter
            // 倒序遍历，删除条目不影响尚未检查的下标
            for (i in adapter.items.size - 1 downTo 0) {
                if (TextUtils.equals((fragment.adapter.items[i] as FansBean).user_id, userId)) {
                    fragment.adapter.removeItem(i)
                }
            }
        }
    }

    override fun onRefresh(k: RefreshLayout) {
        // A refresh restarts from page 1.
        fragment.pageIndex.set(1)
        fragment.loadData()
    }

    override fun onLoadMore(k: RefreshLayout) {
        // The index is raised before the load, for example from 1 to 2, so loadData(true) requests
        // the next page.
        fragment.pageIndex.incrementAndGet()
        fragment.loadData(true)
    }

    /**
     * Follow button of row position: follows the user unless already followed ("following" or
     * "friend"), else unfollows; the row shows the new status.
     */
    override fun invoke(position: Int, bean: FansBean) {
        val activity = fragment.activity ?: return
        // A status of "following" or "friend" gives follow = false, so the user is unfollowed. Any
        // other status, null included, gives true.
        val follow = !(TextUtils.equals(bean.relationship_status, "following") ||
            TextUtils.equals(bean.relationship_status, "friend"))
        fragment.lifecycleScope.launch {
            // The lambda writes the status that followRow produces back into the bean, and the row
            // redraw below shows it.
            followRow(activity, bean.user_id, follow, RecyclerView.NO_POSITION) { bean.relationship_status = it }
            // The list can change while the coroutine is suspended, so the position is checked
            // again before the row is redrawn.
            if (position >= 0 && position < fragment.adapter.items.size) fragment.adapter.notifyItemChanged(position)
        }
    }

    override fun onItemClick(position: Int) {
        // Positions outside the current item range are ignored.
        if (position < 0) return
        val count = fragment.adapter.items.size
        if (position >= count) return
        val context = fragment.requireContext()
        val launcher = fragment.launcher
        val userBean = fragment.adapter.items[position] as FansBean
        val intent = Intent(context, UserCenterActivity::class.java)
        intent.putExtra("userId", userBean.user_id)
        launcher.launch(intent)
    }
}
