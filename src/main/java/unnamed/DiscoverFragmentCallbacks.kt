/*
 * Routes the user-record fragment's callbacks to its adapter and loaders. An activity result
 * either removes posts by user id or updates a post from the returned intent, refresh and
 * load-more both call loadPosts with different flags, and an item click opens an ad or the post
 * detail screen.
 */
package unnamed

import androidx.activity.result.ActivityResult

import com.renvenia.tac.model.bean.post.PostBean

import androidx.activity.result.ActivityResultCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class DiscoverFragmentCallbacks(val fragment: UserRecordFragment) : ActivityResultCallback<Any>, OnRefreshListener, OnLoadMoreListener, AdapterListener {

    /**
     * A result with no data counts as not blacked out and goes to updatePostFromIntent with null.
     */
    override fun onActivityResult(o: Any) {
        val it = (o as ActivityResult).data
        val isPostDeleted = it?.getBooleanExtra("blackout", false) ?: false
        // A true "blackout" flag removes the posts keyed by the returned "userId"; without that id
        // nothing changes.
        if (isPostDeleted) {
            val id = it?.getStringExtra("userId") ?: return
            fragment.adapter.removePostByKey(id)
            return
        }
        updatePostFromIntent(fragment.adapter, it) { postId ->
            fragment.removeDeletedPost(fragment.adapter, postId)
        }
    }
    /**
     * Load-more passes true to loadPosts and refresh passes false.
     */
    override fun onLoadMore(event: RefreshLayout) {
        fragment.loadPosts(true)
    }

    override fun onRefresh(event: RefreshLayout) {
      fragment.loadPosts(false)
    }

    override fun onItemClick(position: Int) {
        LogUtils.logInt(position, "onItemClick: ", "DiscoverSubFragment1")
        // An out-of-range position yields null and the click is ignored.
        val post = fragment.adapter.items.getOrNull(position) as PostBean? ?: return
        if (post.isAd) {
            fragment.adapter.handleAdClick(fragment.requireContext(), post)
        } else {
            AppCommonUtils.openPostDetail(
                fragment.requireContext(),
                fragment.postDetailLauncher,
                fragment.adapter.items[position] as PostBean
            )
        }
    }
}
