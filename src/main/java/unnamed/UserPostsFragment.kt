/*
 * Shows one user's posts in a two-column staggered grid with pull to refresh and load more, paging
 * through a PostViewModel flow. initView builds the list and adapter, initListener hooks
 * MinePostCallbacks and PostListReplies to it, and initData creates the view model and loads the
 * first page. pageIndex holds the next page to request and is shared by refresh and load-more,
 * while onCreate registers the activity result launcher.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.launch

class UserPostsFragment : BaseBindingFragment<FragmentUserPostsBinding>() {
    var viewModel: PostViewModel? = null
    /**
     * As a lateinit property, it must be assigned in initView before initListener or loadData
     * reads it, or access throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: DiscoverPostAdapter
    /**
     * Holds the next page for load-more; it starts at 1, so the first non-refresh load asks for
     * page 1.
     */
    val pageIndex = AtomicInteger(1)
    var userId: String = ""

    var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentUserPostsBinding {
        return FragmentUserPostsBinding.inflate(inflater)
    }

    override fun initListener() {
        PostListReplies.attachAdapter(this, adapter)
        // A tap on a card reaches the adapter's item listener (FeedItemClickAction kind 0), set
        // below; the cards have no other listener.
        binding?.refreshLayout?.setOnRefreshListener(MinePostCallbacks(this))
        binding?.refreshLayout?.setOnLoadMoreListener(MinePostCallbacks(this))
        adapter.emptyViewHolderFactory = MinePostCallbacks(this)
    }

    override fun initView() {
        userId = arguments?.getString("userId") ?: ""
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE keeps the staggered layout from moving items to close gaps between the
        // columns.
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding?.recyclerView?.layoutManager = staggeredGridLayoutManager
        binding?.recyclerView?.addOnScrollListener(RecyclerViewAtBottomListener(5))
        adapter = DiscoverPostAdapter()
        binding?.recyclerView?.adapter = adapter
        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(requireContext()))
        val loadHeadView = LoadMoreFooterView(requireContext())
        loadHeadView.setIncreaseViewHeight(
            CommonUtils.applyDimensionOffset(24f, 0.5f, 1).toInt()
        )
        binding?.refreshLayout?.setRefreshFooter(loadHeadView)
    }

    override fun initData() {
        viewModel = ViewModelProvider(this)[PostViewModel::class.java]
        loadData(false)
    }

    fun loadData(isRefresh: Boolean) {
        // The coroutine is tied to the fragment's lifecycle rather than its view's, so binding may
        // be null when results arrive and is reached through null-checked calls.
        lifecycle.coroutineScope.launch {
            // A refresh asks for page 1, a load-more for the current page.
            viewModel?.communityState(userId, if (isRefresh) 1 else pageIndex.get())?.collect {
                // Both the refresh and load-more indicators are finished on every emission,
                // whichever of them started the load.
                binding?.refreshLayout?.finishRefresh()
                binding?.refreshLayout?.finishLoadMore()
                when (it) {
                    is CommunityState.SUCCESS -> {
                        val postList = it.records
                        if (isRefresh) {
                            PostListReplies.refreshReply(binding?.refreshLayout, adapter, postList)
                            // The next load-more continues after the refreshed first page.
                            pageIndex.set(2)
                        } else {
                            PostListReplies.loadMoreReply(
                                this@UserPostsFragment,
                                binding?.refreshLayout, adapter, postList
                            )
                            // Trace: the first load asks for page 1 and leaves 2, a load-more then
                            // asks for 2 and leaves 3, and a refresh asks for 1 and resets the
                            // value to 2.
                            pageIndex.getAndIncrement()
                        }
                        // A null or empty page marks the list as having no more data, after the
                        // page has already been counted.
                        if (postList.isNullOrEmpty()) {
                            adapter.showNoMoreData()
                        }
                    }
                    is CommunityState.ERROR -> {
                        val mCode = it.code
                        // Errors go to NetworkUtils with the state's code and the refresh layout;
                        // other states are ignored.
                        NetworkUtils.showErrorMessage(requireContext(), mCode, binding?.refreshLayout)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the fragment is started; MinePostCallbacks is passed as the result callback.
        resultLauncher = registerForActivityResult(ResultContract(2), MinePostCallbacks(this))
    }
}
