/*
 * Connects a refresh layout, adapter clicks and an activity result to UserPostsFragment2. Both
 * load-more and refresh call fragment.loadPosts. A returned post replaces the adapter item that
 * has the same id, so the list shows the edited post.
 */
package unnamed

import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.coroutineScope
import com.renvenia.tac.model.bean.post.PostBean
import com.renvenia.tac.ui.post.activity.PostDetailActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

class MinePostListener(
    val fragment: UserPostsFragment2
) : OnLoadMoreListener, OnRefreshListener, AdapterListener, ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        // The cast fails if the result is null or is not an ActivityResult.
        val activityResult = result as ActivityResult
        val data = activityResult.data
        val updatedPost = if (data != null) {
            // On API 33 and above the post is read through IntentExtras; older versions use the
            // deprecated getParcelableExtra with the postBean key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                IntentExtras.getPostBean(data) as PostBean?
            } else {
                @Suppress("DEPRECATION")
                data.getParcelableExtra<PostBean>("postBean")
            }
        } else null
        if (updatedPost != null) {
            // Every item is cast to PostBean and matched by id. For example, an updated post with
            // id 7 replaces the item whose id is 7. If no item matches, the index is -1 and
            // nothing changes.
            val position = fragment.adapter.items.indexOfFirst { (it as PostBean).id == updatedPost.id }
            if (position != -1) {
                fragment.adapter.items[position] = updatedPost
                fragment.adapter.notifyItemChanged(position)
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The lifecycle coroutine scope cancels this load when the fragment's lifecycle is
        // destroyed.
        fragment.lifecycle.coroutineScope.launch {
            fragment.loadPosts(false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh calls loadPosts directly with refresh = true, without launching a coroutine.
        fragment.loadPosts(refresh = true)
    }

    override fun onItemClick(position: Int) {
        LogUtils.d("MineFragment1", "onItemClick: $position")
        // The position must be a valid index into items. The fragment's own item click opens
        // the post detail through its result launcher.
        fragment.adapter.emptyViewHolderFactory.onItemClick(
            position
        )
    }
}
