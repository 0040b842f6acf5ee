/*
 * Lazy-loaded list of the newest posts in a two-column staggered grid, with pull-to-refresh and
 * load-more. The adapter and viewModel are lateinit and assigned in initView, so initListener,
 * loadData and refreshData need it to have run first. Refresh, load-more, the adapter's empty view
 * and the post-detail result all go through DiscoverSubFragmentCallbacks built around this
 * fragment. Paging goes through loadDiscoverPage, which is given the shared pageIndex.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.util.concurrent.atomic.AtomicInteger

class RefreshListFragment4 : LazyLoadFragment<FragmentDiscoverSub1Binding>() {
    lateinit var activityResultLauncher: ResultLauncher<Intent>
    lateinit var viewModel: PostViewModel

    lateinit var adapter: DiscoverPostAdapter
    /**
     * Starts at 1 and is passed as an object to loadDiscoverPage, so page changes made there
     * persist between refreshData calls.
     */
    val pageIndex = AtomicInteger(1)
    /**
     * Read once when the fragment is constructed, so a later account change is not seen here.
     */
    val userId: String? = TacAccountManager.currentAccount?.user?.user_id

    /** The launcher of the post detail, whose result updates or drops the post's card. */
    val postDetailLauncher: ResultLauncher<Intent>
        get() = activityResultLauncher

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDiscoverSub1Binding {
        return FragmentDiscoverSub1Binding.inflate(inflater)
    }

    override fun initListener() {
        // 下拉刷新、上拉加载与适配器的加载更多共用同一监听
        binding?.refreshLayout?.setOnRefreshListener(DiscoverSubFragmentCallbacks(this))
        binding?.refreshLayout?.setOnLoadMoreListener(DiscoverSubFragmentCallbacks(this))
        adapter.emptyViewHolderFactory = DiscoverSubFragmentCallbacks(this)
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[PostViewModel::class.java]

        // GAP_HANDLING_NONE keeps the grid from moving items between columns to fill gaps.
        binding?.recyclerView?.layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        ).apply { gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE }

        adapter = DiscoverPostAdapter().apply {
            this.adScope = lifecycle.coroutineScope
        }
        binding?.recyclerView?.adapter = adapter

        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(requireContext()))
        val footer = LoadMoreFooterView(requireContext()).apply {
            setIncreaseViewHeight(
                CommonUtils.applyDimensionOffset(90f, 0.5f, 1).toInt()
            )
        }
        binding?.refreshLayout?.setRefreshFooter(footer)
    }

    override fun loadData() = refreshData(false)

    /** Guardian: everyone's newest posts; isLoadMore appends the next page. */
    fun refreshData(isLoadMore: Boolean) {
        loadDiscoverPage(adapter, binding?.refreshLayout, pageIndex, isLoadMore) { page ->
            viewModel.fetchFeed("latest", page)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because activity-result launchers must be registered before the
        // fragment reaches the started state.
        activityResultLauncher = registerForActivityResult(ResultContract(2), DiscoverSubFragmentCallbacks(this))
    }

    override fun onResume() {
        super.onResume()
        // The adapter is only created in initView, so it may not exist yet when onResume runs.
        if (::adapter.isInitialized) {
            adapter.updateUserInfo()
        }
    }

}
