package unnamed

import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import com.renvenia.tac.model.bean.fans.FansBean
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import kotlinx.coroutines.launch

/**
 * FansFragment 的回调：页面返回结果、刷新、加载更多与条目点击。
 */
class FansListCallbacks(
    private val fragment: FansFragment,
) : ResultCallback, RefreshListener, LoadMoreListener, ItemClickListener {

    override fun onResult(result: Any?) {
        // The result must be an ActivityResult, otherwise the cast throws.
        val data = (result as ActivityResult).data
        // Only results carrying a "blackout" extra change the list. Every entry whose user_id
        // matches is removed, not just the first.
        if (data != null && data.hasExtra("blackout")) {
            val userId = data.getStringExtra("userId")
            val adapter = fragment.adapter
            // 倒序遍历，删除条目不影响尚未检查的下标
            for (i in adapter.items.size - 1 downTo 0) {
                // TextUtils.equals treats two nulls as equal. A missing "userId" extra therefore
                // removes entries whose user_id is null.
                if (TextUtils.equals((fragment.adapter.items[i] as FansBean).user_id, userId)) {
                    fragment.adapter.removeItem(i)
                }
            }
        }
    }

    override fun onRefresh(k: RefreshLayoutHandle) {
        val lifecycle = fragment.lifecycle
        LifecycleScopes.coroutineScopeOf(lifecycle).launch(block = FansLoadTask(fragment, null))
    }

    override fun onLoadMore(k: RefreshLayoutHandle) {
        fragment.loadData(true)
    }

    override fun onItemClick(position: Int) {
        // Positions outside the current list are ignored, because the list may have changed since
        // the click.
        if (position < 0) return
        val count = fragment.adapter.items.size
        if (position >= count) return
        val context = fragment.requireContext()
        val launcher = fragment.userCenterLauncher
        val userBean = fragment.adapter.items[position] as FansBean
        val intent = Intent(context, UserCenterActivity::class.java)
        // Uses the same "userId" key that onResult reads back.
        intent.putExtra("userId", userBean.user_id)
        launcher.launch(intent)
    }
}
