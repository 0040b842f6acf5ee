/*
 * Lists one user's posts in a two-column staggered grid with pull-to-refresh and adapter-driven
 * paging. onCreate registers the launcher for detail-screen results, and initView reads userId and
 * creates the adapter. initListener reads the lateinit adapter, so it needs initView to have run
 * first. loadData gets PostViewModel and loads the first page through UserCenterLoader. Item
 * actions go through one lambda that picks a toast string, and post details returned from the
 * detail screen update the adapter through DiscoverUtils.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.post.PostBean
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch

/**
 * 用户帖子列表Fragment
 */
class UserPostsFragment2 : LazyLoadFragment<UserPostsBinding>() {

    lateinit var viewModel: PostViewModel
    lateinit var adapter: DiscoverPostAdapter
    /**
     * Starts at 1 and is not changed anywhere in this class.
     */
    val page = AtomicInteger(1)
    /**
     * Stays empty when the userId argument is missing.
     */
    var userId: String = ""
    /**
     * Null until onCreate registers it; before that, a launch through ?. does nothing.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = UserPostsBinding.inflate(inflater)

    override fun initListener() {
        PostListReplies.attachAdapter(this, adapter)

        // Each branch yields a string resource id or null, and only a non-null id is shown as a
        // toast. ITEM_CLICK and SHARE_CLICK always yield null, and the login-gated branches yield
        // null when they open login instead.
        val onItemAction: (PostAction, PostBean, Int) -> Unit = { action, post, position ->
            when (action) {
                PostAction.ITEM_CLICK -> {
                    DiscoverUtils.openPostDetail(requireActivity(), post, resultLauncher) { isLike, likeCount, collectCount ->
                        val result = Intent().setClassName(requireContext(), "com.renvenia.tac.ui.post.activity.PostDetailActivity").apply {
                            putExtra("postBean", post)
                            putExtra(AppConstant.POST_POSITION, position)
                            putExtra(AppConstant.POST_LOCATION_DATA, Gson().toJson(post))
                            putExtra(AppConstant.POST_IS_LIKE, isLike)
                            putExtra(AppConstant.POST_LIKE_COUNT, likeCount)
                            putExtra(AppConstant.POST_FAVORITE_COUNT, collectCount)
                        }
                        resultLauncher?.launch(result)
                    }
                    null
                }
                PostAction.LIKE_CLICK -> {
                    // Unlike collect and follow, liking has no login check in this branch.
                    viewModel.togglePostLike(lifecycleScope, post)
                    // The message is chosen from the like flag as read after togglePostLike is called:
                    // true gives the cancel text, false the success text.
                    if (post.user_post_status?.like == true) {
                        R.string.favorite_cancel
                    } else {
                        R.string.favorite_success
                    }
                }
                PostAction.COLLECT_CLICK -> {
                    when {
                        !TacAccountManager.isLoggedIn() -> {
                            DiscoverUtils.openLogin(requireActivity())
                            null
                        }
                        else -> {
                            // The favorite text is picked from the star flag in the same way the
                            // like text is picked.
                            viewModel.togglePostFavorite(lifecycleScope, post)
                            if (post.user_post_status?.star == true) {
                                R.string.favorite_cancel
                            } else {
                                R.string.favorite_success
                            }
                        }
                    }
                }
                PostAction.FOLLOW_CLICK -> {
                    if (TacAccountManager.isLoggedIn()) {
                        // Logged-in users only; the message follows the author's relationship_status
                        // the same way likes follow user_post_status.like.
                        viewModel.toggleFollow(lifecycleScope, post)
                        // Either "following" or "friend" gives the cancel text; any other value,
                        // or a null user, gives the success text.
                        if (post.user?.relationship_status == "following" || post.user?.relationship_status == "friend") {
                            R.string.str_follow_cancel
                        } else {
                            R.string.str_follow_success
                        }
                    } else {
                        DiscoverUtils.openLogin(requireActivity())
                        null
                    }
                }
                PostAction.SHARE_CLICK -> {
                    // The toast id is returned to shareClick's own callback; this branch hands
                    // null to the outer let, so it shows no toast itself.
                    DiscoverUtils.shareClick(requireActivity(), post) { result ->
                        when (result) {
                            is ShareResult.Success -> R.string.share_success
                            is ShareResult.Fail -> R.string.share_fail
                            is ShareResult.Cancel -> R.string.share_cancel
                        }
                    }
                    null
                }
            }?.let { messageRes ->
                requireContext().showToast(getString(messageRes))
            }
        }
        // Taps on a card reach the adapter's item listener, which passes them on as ITEM_CLICK.
        adapter.emptyViewHolderFactory = object : AdapterListener {
            // An out-of-range position or an item that is not a PostBean is ignored.
            override fun onItemClick(position: Int) {
                (adapter.items.getOrNull(position) as? PostBean)?.let { onItemAction(PostAction.ITEM_CLICK, it, position) }
            }
        }

        binding?.refreshLayout?.setOnRefreshListener {
            loadPosts(true)
        }

        // Load-more from the refresh layout is closed at once; a failed load is retried through
        // the adapter's retry row (pendingRunnable) instead.
        binding?.refreshLayout?.setOnLoadMoreListener {
            binding?.refreshLayout?.finishLoadMore()
        }

        adapter.pendingRunnable = Runnable {
            // A page is requested only while the refresh layout is not loading; refresh is false,
            // so it is not a reset.
            if (binding?.refreshLayout?.isLoading == false) {
                loadPosts(false)
            }
        }
    }

    override fun initView() {
        userId = arguments?.getString("userId") ?: ""

        // Two vertical columns; GAP_HANDLING_NONE keeps items from being moved between columns to
        // fill gaps.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.addOnScrollListener(RecyclerViewAtBottomListener(6.toByte()))

        adapter = DiscoverPostAdapter()
        binding?.recyclerView?.adapter = adapter

        // 初始化刷新头
        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(requireContext()))
        binding?.refreshLayout?.setRefreshFooter(LoadMoreFooterView(requireContext()).apply {
            setIncreaseViewHeight(CommonUtils.applyDimensionOffset(24f, 0.5f, 1).toInt())
        })
    }

    override fun loadData() {
        // 以默认键从 ViewModelStore 获取 ViewModel
        val viewModelProvider = ModelProvider(
            viewModelStore,
            AppUtils3.defaultFactory(this),
            AppUtils3.defaultCreationExtras(this)
        )
        val modelClass = PostViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName != null) {
            // Same lookup as in SubjectListFragment; a null qualifiedName falls through to the
            // throw below.
            viewModel = viewModelProvider.getViewModel(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as PostViewModel
            loadPosts(false)
            return
        }
        ThrowHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
    }

    fun loadPosts(refresh: Boolean) {
        // UserCenterLoader receives this fragment and the refresh flag, and runs inside the
        // lifecycle scope so it is cancelled on destroy.
        lifecycle.coroutineScope.launch {
            unnamed.UserCenterLoader(
                mode = 5,
                target = this@UserPostsFragment2,
                refresh = refresh
            ).invoke(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback passes the result and the lateinit adapter to DiscoverUtils, so it depends
        // on initView having run before a result arrives.
        resultLauncher = registerForActivityResult(ResultContract(2)) { result ->
            DiscoverUtils.updatePostLikeFavoriteStatus(result, adapter)
        }
    }
}
