package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.post.PostListData
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch

/**
 * Loads a page of a discover feed into adapter. A refresh loads page 1 and replaces the cards; a
 * load-more loads the next page and appends it. The refresh layout's indicators close either way;
 * a failure shows the server's message.
 */
fun Fragment.loadDiscoverPage(
    adapter: DiscoverPostAdapter,
    refreshLayout: SmartRefreshLayout?,
    pageCounter: AtomicInteger,
    isLoadMore: Boolean,
    source: suspend (Int) -> PostListData,
) {
    lifecycleScope.launch {
        val page = if (isLoadMore) pageCounter.get() + 1 else 1
        try {
            val data = source(page)
            pageCounter.set(page)
            val hasMore = data.pagination?.hasMore ?: false
            val list = data.list ?: emptyList()
            if (isLoadMore) {
                adapter.appendPosts(list, hasMore)
                if (hasMore) refreshLayout?.finishLoadMore() else refreshLayout?.finishLoadMoreWithNoMoreData()
            } else {
                adapter.setPosts(list, hasMore)
                refreshLayout?.finishRefresh()
                refreshLayout?.setNoMoreData(!hasMore)
            }
        } catch (e: Exception) {
            Logger3.e("DiscoverFeed", "page $page failed: ${e.message}")
            refreshLayout?.finishRefresh(false)
            refreshLayout?.finishLoadMore(false)
            if (isAdded) ToastUtils.showToast(0, e.message ?: getString(R.string.net_error))
        }
    }
}

/**
 * A post deleted or blocked in its detail screen leaves every page of the discover tab, or only
 * this adapter outside the tab (DispatchFunction1 kinds 23 to 27).
 */
fun Fragment.removeDeletedPost(adapter: DiscoverPostAdapter, postId: Int) {
    val discover = parentFragment as? DiscoverFragment
    if (discover != null) discover.applyCountToFragments(postId) else adapter.removePostById(postId)
}
