/*
 * Shows the followed users' posts in a two-column staggered grid with pull-to-refresh and
 * load-more, paging through the view model's "follows" feed. initView must create the view model
 * and adapter before initListener and loadData use them. Separate DiscoverFragmentCallbacks
 * instances handle refresh, load-more, the empty view and the post-detail result.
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

class UserRecordFragment : LazyLoadFragment<FragmentDiscoverSub1Binding>() {

    lateinit var viewModel: PostViewModel
    lateinit var adapter: DiscoverPostAdapter
    /**
     * Read once when the fragment is constructed, from the account that is current at that time.
     */
    val userId = TacAccountManager.currentAccount?.user?.user_id
    lateinit var pickLauncher: ResultLauncher<Intent>
    /**
     * The page number passed to loadDiscoverPage, starting at 1.
     */
    val pageCounter = AtomicInteger(1)

    /** The launcher of the post detail, whose result updates or drops the post's card. */
    val postDetailLauncher: ResultLauncher<Intent>
        get() = pickLauncher

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDiscoverSub1Binding.inflate(inflater)

    override fun initView() {
        viewModel = ViewModelProvider(this)[PostViewModel::class.java]

        adapter = DiscoverPostAdapter()
        adapter.adScope = lifecycleScope

        binding?.let { vb ->
            vb.recyclerView.apply {
                layoutManager =
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                        // GAP_HANDLING_NONE stops the grid from moving items between columns to
                        // fill gaps.
                        gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                    }
                this.adapter = this@UserRecordFragment.adapter
            }

            vb.refreshLayout.apply {
                setRefreshHeader(
                    TacRefreshHeader(requireContext())
                )
                setRefreshFooter(
                    LoadMoreFooterView(requireContext()).apply {
                        setIncreaseViewHeight(
                            CommonUtils.applyDimensionOffset(90f, 0.5f, 1).toInt()
                        )
                    }
                )
            }
        }
    }

    override fun initListener() {
        binding?.refreshLayout?.apply {
            setOnRefreshListener(DiscoverFragmentCallbacks(this@UserRecordFragment))
            setOnLoadMoreListener(DiscoverFragmentCallbacks(this@UserRecordFragment))
        }

        adapter.emptyViewHolderFactory = DiscoverFragmentCallbacks(this)
    }

    override fun loadData() {
        loadPosts(false)
    }

    /** Follows: the newest posts of the users one follows. */
    fun loadPosts(isLoadMore: Boolean) {
        loadDiscoverPage(adapter, binding?.refreshLayout, pageCounter, isLoadMore) { page ->
            viewModel.fetchFeed("follows", page)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must be called before the fragment is started, so the launcher
        // is created here rather than in initView.
        pickLauncher = registerForActivityResult(ResultContract(2), DiscoverFragmentCallbacks(this))
    }

    override fun onResume() {
        super.onResume()
        // adapter is lateinit and is set only in initView, so this check keeps onResume from
        // failing if it runs first.
        if (::adapter.isInitialized) {
            adapter.updateUserInfo()
        }
    }
}
