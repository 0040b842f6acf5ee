package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class InstitutionPostFragment: LazyLoadFragment<FragmentDiscoverSub1Binding>() {

    /**
     * Read once when the fragment is constructed, so fetchPostFlow uses the account that was
     * current at that moment.
     */
    private val userId = TacAccountManager.currentAccount?.user?.user_id

    private lateinit var postViewModel: PostViewModel
    private lateinit var adapter: DiscoverPostAdapter
    private lateinit var activityResultLauncher: ActivityResultLauncher<Void?>

    /**
     * Holds the page that was last requested. A refresh resets it to 1 and each load-more adds 1
     * before fetching, so two load-mores after a refresh request page 3.
     */
    private val pageCounter = AtomicInteger(1)

    override fun loadData() {
        loadPosts(false)
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding =
        FragmentDiscoverSub1Binding.inflate(inflater)

    override fun initView() {
        postViewModel = ViewModelProvider(this)[PostViewModel::class.java]

        val staggeredGridLayoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL)
        // With no gap handling, items stay in the column they were first laid out in, and
        // scrolling back does not reshuffle the grid.
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding?.recyclerView?.layoutManager = staggeredGridLayoutManager
        binding?.recyclerView?.addOnScrollListener(ScrollListener2())
        adapter = DiscoverPostAdapter()
        adapter.setCoroutineScope(lifecycleScope)
        binding?.recyclerView?.adapter = adapter
        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(requireContext()))
        val footerView = LoadMoreFooterView(requireContext())
        footerView.setIncreaseViewHeight(
            CommonUtils.dpToPx(90F, 0.5f, 1).toInt()
        )
        binding?.refreshLayout?.setRefreshFooter(footerView)
    }

    override fun initListener() {
        NetworkUtils.attachAdapter(this, adapter)
        adapter.setRefreshHolder(PostRefreshHolder(this))
        // The refresh footer and the adapter both trigger the same load-more. Each trigger
        // advances the page once.
        binding?.refreshLayout?.setOnRefreshListener { loadPosts(false) }
        binding?.refreshLayout?.setOnLoadMoreListener { loadPosts(true) }
        adapter.setOnLoadMoreListener { loadPosts(true) }
    }

    // Logged-in users get the list for their own account
    fun fetchPostFlow(page: Int): Flow<Any?> =
        if (TacAccountManager.isLoggedIn()) {
            postViewModel.getUserPostList("institution", userId, page)
        } else {
            // Anonymous users get the general institution list, which takes no user id.
            postViewModel.getPostList("institution", page)
        }

    /**
     * With isSilent true, the next page is appended. With false, the list is replaced with page 1.
     */
    fun loadPosts(isSilent: Boolean) {
        lifecycleScope.launch {
            if (isSilent) {
                pageCounter.incrementAndGet()
            } else {
                pageCounter.set(1)
            }
            // The counter is read after the update above, so the request uses the new page.
            fetchPostFlow(pageCounter.get())
                .catch {
                    LogUtils.e("加载帖子失败: ${it.message}")
                    // A failed load-more shows the adapter's error state. A failed refresh only
                    // closes the refresh indicator, marked as failed.
                    if (isSilent) {
                        adapter.showErrorState()
                    } else {
                        adapter.finishRefresh(false)
                    }
                }.collect {
                    // Only DeepSeekRequestState carries the post list, and every other emitted
                    // value is skipped.
                    if (it !is DeepSeekRequestState) {
                        return@collect
                    }
                    if (isSilent) {
                        val items = (it.data as List<PostBean3>).map { postBean ->
                            DiscoverPostItem(
                                postBean = postBean,
                                context = requireContext(),
                                activityResultLauncher = activityResultLauncher,
                            )
                        }
                        adapter.loadMoreItem(items)
                        // A page shorter than ITEM_PRE_PAGE marks the end. For example, with a
                        // page size of 10, a page of 7 stops further load-more.
                        adapter.setHasLoadedAllItems(items.size < Constants.ITEM_PRE_PAGE)
                    } else {
                        val items = (it.data as List<PostBean3>).map { postBean ->
                            DiscoverPostItem(
                                postBean = postBean,
                                context = requireContext(),
                                activityResultLauncher = activityResultLauncher,
                            )
                        }
                        // Replaces every item, so the whole list is redrawn before the refresh
                        // indicator closes.
                        adapter.setItems(items)
                        adapter.notifyDataSetChanged()
                        adapter.finishRefresh()
                        adapter.showContentState()
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result launchers must be registered before the fragment is started. Returning from a
        // post detail reloads from page 1.
        activityResultLauncher = registerForActivityResult(PostDetailContract()) {
            loadPosts(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // adapter is only set in initView, and this check avoids touching it before that has run.
        if (::adapter.isInitialized) {
            adapter.restartVideoIfNeeded()
        }
    }
}
