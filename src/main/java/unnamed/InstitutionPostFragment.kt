/*
 * Shows institution posts in a two-column staggered grid with pull-to-refresh and load-more.
 * onCreate registers the detail-result launcher, initView builds the view model, adapter, header
 * and footer, and initListener wires refresh, load-more and item taps. loadData, refresh and
 * load-more all go through loadPosts, which hands the adapter, refresh layout and pageCounter to
 * loadDiscoverPage with fetchPostFlow as the page source. Returning from a post detail edits or
 * removes cards in place.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.renvenia.tac.model.bean.post.PostBean
import com.renvenia.tac.model.bean.post.PostListData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.util.concurrent.atomic.AtomicInteger

class InstitutionPostFragment: LazyLoadFragment<FragmentDiscoverSub1Binding>() {

    private val userId = TacAccountManager.currentAccount?.user?.user_id

    private lateinit var postViewModel: PostViewModel
    lateinit var adapter: DiscoverPostAdapter
    private lateinit var activityResultLauncher: ResultLauncher<Intent>

    /**
     * Holds the page that was last loaded. A refresh loads page 1 and each load-more the page
     * after it.
     */
    val pageCounter = AtomicInteger(1)

    override fun loadData() {
        loadPosts(false)
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentDiscoverSub1Binding =
        FragmentDiscoverSub1Binding.inflate(inflater)

    override fun initView() {
        postViewModel = ViewModelProvider(this)[PostViewModel::class.java]

        val staggeredGridLayoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE keeps the layout manager from moving items between columns to close
        // gaps.
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding?.recyclerView?.layoutManager = staggeredGridLayoutManager
        adapter = DiscoverPostAdapter()
        adapter.adScope = lifecycleScope
        binding?.recyclerView?.adapter = adapter
        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(requireContext()))
        val footerView = LoadMoreFooterView(requireContext())
        footerView.setIncreaseViewHeight(
            CommonUtils.applyDimensionOffset(90F, 0.5f, 1).toInt()
        )
        binding?.refreshLayout?.setRefreshFooter(footerView)
    }

    override fun initListener() {
        // A pull refresh passes false and a load-more passes true; loadData also passes false.
        binding?.refreshLayout?.setOnRefreshListener { loadPosts(false) }
        binding?.refreshLayout?.setOnLoadMoreListener { loadPosts(true) }
        adapter.emptyViewHolderFactory = object : AdapterListener {
            override fun onItemClick(position: Int) {
                // getOrNull gives null for a position past the list, which returns without action;
                // an item that is not a PostBean fails the cast.
                val post = adapter.items.getOrNull(position) as PostBean? ?: return
                when {
                    // Ads are checked before login, so an ad tap is handled even for a guest.
                    post.isAd -> adapter.handleAdClick(requireContext(), post)
                    // A guest sees the posts but needs an account to open one.
                    !TacAccountManager.isLoggedIn() -> AppCallbacks.startLoginActivity(-1, requireContext())
                    else -> AppCommonUtils.openPostDetail(requireContext(), activityResultLauncher, post)
                }
            }
        }
    }

    // Explore: the posts of institutions, for guests and logged-in users alike
    suspend fun fetchPostFlow(page: Int): PostListData =
        postViewModel.fetchFeed("institution", page)

    fun loadPosts(isSilent: Boolean) {
        loadDiscoverPage(adapter, binding?.refreshLayout, pageCounter, isSilent) { page -> fetchPostFlow(page) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result launchers must be registered before the fragment is started. Returning from a
        // post detail updates the post's card, or drops it when it was deleted or its author
        // blocked.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // A blackout result removes cards by the returned userId and skips the usual update;
            // without a userId extra nothing happens.
            if (data != null && data.getBooleanExtra("blackout", false)) {
                adapter.removePostByKey(data.getStringExtra("userId") ?: return@registerForActivityResult)
                return@registerForActivityResult
            }
            // Any other result, including one with no data, goes to updatePostFromIntent, which
            // gets removeDeletedPost as its callback for a deleted post id.
            updatePostFromIntent(adapter, data) { postId -> removeDeletedPost(adapter, postId) }
        }
    }

    override fun onResume() {
        super.onResume()
        // adapter is lateinit and set in initView, so this check avoids an
        // UninitializedPropertyAccessException if onResume runs before the view is built.
        if (::adapter.isInitialized) {
            adapter.updateUserInfo()
        }
    }
}
