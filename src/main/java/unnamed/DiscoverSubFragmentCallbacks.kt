/*
 * Routes a RefreshListFragment4's callbacks back into the fragment. Pull-to-refresh calls
 * refreshData(false) and load-more calls refreshData(true). Item clicks open an ad or a post
 * detail, and results from the detail screen update or remove posts in the fragment's adapter.
 */
package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout

import androidx.activity.result.ActivityResult
import com.renvenia.tac.model.bean.post.PostBean
import androidx.activity.result.ActivityResultCallback
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class DiscoverSubFragmentCallbacks(val fragment: RefreshListFragment4) :
    OnRefreshListener, OnLoadMoreListener, AdapterListener,
    ActivityResultCallback<Any> {

    override fun onActivityResult(o: Any) {
        val b = (o as ActivityResult).data
        val fragment = fragment
        // A blackout result removes the user's posts by the userId extra and stops, and a missing
        // userId ends it with no change. Any other result, including one with no data, goes to
        // updatePostFromIntent with removeDeletedPost as its removal callback.
        if (b != null && b.getBooleanExtra("blackout", false)) {
            val stringExtra = b.getStringExtra("userId") ?: return
            val f1 = fragment.adapter
            f1.removePostByKey(stringExtra)
            return
        }
        val f1 = fragment.adapter
        updatePostFromIntent(f1, b) { postId -> fragment.removeDeletedPost(f1, postId) }
    }

    override fun onRefresh(k: RefreshLayout) {
        val fragment = fragment
        fragment.refreshData(false)
    }

    override fun onLoadMore(k: RefreshLayout) {
        fragment.refreshData(true)
    }

    override fun onItemClick(i: Int) {
        LogTags.tags
        LogUtils.logValue(i, "onItemClick: ", "DiscoverSubFragment1")
        // getOrNull returns early for an out-of-range position instead of throwing.
        val bean = fragment.adapter.items.getOrNull(i) as PostBean? ?: return
        if (bean.isAd) {
            val ad = fragment.adapter
            val context = fragment.requireContext()
            ad.handleAdClick(context, bean)
        } else {
            val context = fragment.requireContext()
            val d = fragment.postDetailLauncher
            val f5 = fragment.adapter
            AppCommonUtils.openPostDetail(context, d, f5.items[i] as PostBean)
        }
    }
}
