package unnamed

import androidx.fragment.app.Fragment

import com.renvenia.tac.model.bean.post.PostBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch

/**
 * Pages of posts arriving for a post list: a first page replaces it, a further page is appended,
 * and lists pushed through RequestManager2 are shown while the fragment's view exists. Split out
 * of NetworkUtils so that helper does not depend on the post list adapter.
 */
object PostListReplies {

    fun launchOnLifecycle(fragment: LazyLoadFragment<*>, adapter: DiscoverPostAdapter) {
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        LifecycleScopes.scopeOf(lifecycle).launch {
            // 处理 flow1
            launch {
                RequestManager2.ItemModelList.collect { models ->
                    adapter.setPosts(models, models.isNotEmpty())
                }
            }
        }
    }

    /** Same as launchOnLifecycle. */
    fun attachAdapter(fragment: LazyLoadFragment<*>, adapter: DiscoverPostAdapter) {
        launchOnLifecycle(fragment, adapter)
    }

    /**
     * A refreshed first page replaces the list; the footer shows while the page is full.
     */
    fun refreshReply(refreshLayout: RefreshLayout?, adapter: DiscoverPostAdapter, postList: List<PostBean>?) {
        val posts = postList ?: emptyList()
        adapter.setPosts(posts, posts.isNotEmpty())
        refreshLayout?.finishRefresh()
    }

    /**
     * A further page is appended; an empty page ends loading more.
     */
    fun loadMoreReply(fragment: Fragment, refreshLayout: RefreshLayout?, adapter: DiscoverPostAdapter, postList: List<PostBean>?) {
        if (!fragment.isAdded) return
        val hasMore = !postList.isNullOrEmpty()
        adapter.appendPosts(postList, hasMore)
        if (hasMore) refreshLayout?.finishLoadMore() else refreshLayout?.finishLoadMoreWithNoMoreData()
    }
}
