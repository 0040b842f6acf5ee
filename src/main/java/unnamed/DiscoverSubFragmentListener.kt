/*
 * Routes a post list's refresh, load-more, item-click and activity-result events to the owning
 * UserListFragment2 and its adapter. Refresh and load-more both call fragment.fetchData and differ
 * only in the isLoadMore flag. A result whose "blackout" extra is true removes posts by the
 * returned userId. Any other result goes to updatePostFromIntent, with a callback that drops a
 * deleted post. Ad items go to the adapter's ad handler, and other items open post detail through
 * fragment.postDetailLauncher.
 */
package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout

import androidx.activity.result.ActivityResult
import com.renvenia.tac.model.bean.post.PostBean
import androidx.activity.result.ActivityResultCallback
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class DiscoverSubFragmentListener (val fragment: UserListFragment2) : OnRefreshListener, OnLoadMoreListener,
    AdapterListener, ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        var data = (result as ActivityResult).data
        // A missing intent or a missing extra both count as false.
        val blackout = data?.getBooleanExtra("blackout", false) ?: false

        if (blackout) {
            // Without a userId extra the blackout result is ignored.
            val userKey = data?.getStringExtra("userId") ?: return
            fragment.adapter.removePostByKey(userKey)
        } else {
            updatePostFromIntent(
                fragment.adapter,
                data,
            ) { postId -> fragment.removeDeletedPost(fragment.adapter, postId) }
        }
    }

    override fun onRefresh(layout: RefreshLayout) {
        fragment.fetchData(false)
    }

    override fun onLoadMore(layout: RefreshLayout) {
        fragment.fetchData(isLoadMore = true)
    }

    override fun onItemClick(position: Int) {
        LogUtils.logInt(position, "onItemClick: ", "DiscoverSubFragment1")
        // An out-of-range position gives null, so the click does nothing.
        val item = fragment.adapter.items.getOrNull(position) as PostBean? ?: return
        if (item.isAd) {
            fragment.adapter.handleAdClick(fragment.requireContext(), item)
            return
        }

        AppCommonUtils.openPostDetail(
            fragment.requireContext(),
            fragment.postDetailLauncher,
            fragment.adapter.items[position] as PostBean
        )
    }
}
