package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.util.concurrent.atomic.AtomicInteger

class UserFansListFragment : LazyLoadFragment<FragmentDiscoverSub1Binding>() {
    lateinit var resultLauncher: ResultLauncher<Intent>
    lateinit var viewModel: PostViewModel
    lateinit var adapter: DiscoverPostAdapter
    /**
     * The first page is 1.
     */
    val pageCounter = AtomicInteger(1)

    /** The launcher of the post detail, whose result updates or drops the post's card. */
    val postDetailLauncher: ResultLauncher<Intent>
        get() = resultLauncher

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDiscoverSub1Binding =
        FragmentDiscoverSub1Binding.inflate(inflater)

    override fun initView() {
        viewModel = ViewModelProvider(this)[PostViewModel::class.java]
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        // binding may be null, in which case these view calls are skipped.
        binding?.recyclerView?.layoutManager = manager
        adapter = DiscoverPostAdapter().apply { adScope = LifecycleScopes.of(lifecycle) }
        binding?.recyclerView?.adapter = adapter
        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(requireContext()))
        val footer = LoadMoreFooterView(requireContext())
        binding?.refreshLayout?.setRefreshFooter(footer)
        footer.setIncreaseViewHeight(CommonUtils.applyDimensionOffset(90f, 0.5f, 1).toInt())
    }

    /**
     * The initial lazy load does not force a refresh.
     */
    override fun loadData() = loadPosts(false)

    /** Now: others' posts by heat; works without an account. */
    fun loadPosts(forceRefresh: Boolean) {
        loadDiscoverPage(adapter, binding?.refreshLayout, pageCounter, false) { page ->
            viewModel.fetchFeed("recommend", page)
        }
    }

    fun loadMorePosts() {
        loadDiscoverPage(adapter, binding?.refreshLayout, pageCounter, true) { page ->
            viewModel.fetchFeed("recommend", page)
        }
    }

    /**
     * Reloads the first page: after a post was deleted in its detail, and when the view is made
     * again after the first lazy load.
     */
    override fun initData() {
        if (loaded && ::adapter.isInitialized) loadPosts(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must be called before the fragment is started, so it is done
        // in onCreate; registering later throws IllegalStateException.
        @Suppress("UNCHECKED_CAST")
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DiscoverNowCallback(this))
    }

    override fun initListener() {
        adapter.emptyViewHolderFactory = DiscoverNowCallback(this)
        // One listener type handles pull-to-refresh, footer load-more and the adapter's loadMore.
        binding?.refreshLayout?.setOnRefreshListener(DiscoverNowCallback(this))
        binding?.refreshLayout?.setOnLoadMoreListener(DiscoverNowCallback(this))
    }

    override fun onResume() {
        super.onResume()
        // adapter is only assigned in initView, and reading an unassigned lateinit property
        // throws, so resume checks it first.
        if (::adapter.isInitialized) {
            adapter.updateUserInfo()
        }
    }
}

/** The "Now" page of the discover tab, under the name its callbacks use. */
typealias DiscoverNowFragment = UserFansListFragment
