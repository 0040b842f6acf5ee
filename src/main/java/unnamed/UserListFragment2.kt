/*
 * Shows the latest posts from all users in a two-column staggered grid with pull-to-refresh and
 * load-more. initView creates the view model, the adapter, and the refresh header and footer. It
 * must run before initListener, which reads the adapter. loadData goes through fetchData, which
 * passes pageCounter to loadDiscoverPage and asks the view model for the "latest" feed page.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import java.util.concurrent.atomic.AtomicInteger


class UserListFragment2 : LazyLoadFragment<FragmentDiscoverSub1Binding>() {
    /**
     * Read once when the fragment is constructed, so it stays null if there was no current account
     * or user at that time.
     */
    @JvmField
    val userId = TacAccountManager.currentAccount?.user?.user_id
    lateinit var viewModel: PostViewModel
    lateinit var resultLauncher: ResultLauncher<Intent>
    lateinit var adapter: DiscoverPostAdapter
    @JvmField
    val pageCounter: AtomicInteger = AtomicInteger(1)

    /** The launcher of the post detail, whose result updates or drops the post's card. */
    val postDetailLauncher: ResultLauncher<Intent>
        get() = resultLauncher

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentDiscoverSub1Binding.inflate(inflater)

    override fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener(DiscoverSubFragmentListener(this))
        binding?.refreshLayout?.setOnLoadMoreListener(DiscoverSubFragmentListener(this))
        adapter.emptyViewHolderFactory = DiscoverSubFragmentListener(this)
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[PostViewModel::class.java]
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding?.recyclerView?.layoutManager = layoutManager

        adapter = DiscoverPostAdapter()
        adapter.adScope = lifecycleScope
        binding?.recyclerView?.adapter = adapter

        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(requireContext()))
        val footer = LoadMoreFooterView(requireContext())
        binding?.refreshLayout?.setRefreshFooter(footer)
        footer.setIncreaseViewHeight(
            CommonUtils.applyDimensionOffset(
                90f,
                0.5f,
                1
            ).toInt()
        )
    }

    override fun loadData() {
        fetchData(false)
    }

    /** Campus: everyone's newest posts. */
    fun fetchData(isLoadMore: Boolean) {
        loadDiscoverPage(adapter, binding?.refreshLayout, pageCounter, isLoadMore) { page ->
            viewModel.fetchFeed("latest", page)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, because activity-result launchers must be registered before the
        // fragment is started.
        resultLauncher = registerForActivityResult(ResultContract(2), DiscoverSubFragmentListener(this))
    }

    override fun onResume() {
        super.onResume()
        // The adapter is lateinit and set only in initView, which may not have run yet, so this
        // check avoids an UninitializedPropertyAccessException.
        if (::adapter.isInitialized) {
            adapter.updateUserInfo()
        }
    }
}
