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

class RefreshListFragment4 : BaseBindingFragment<PostRefreshHolder>() {
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var viewModel: PostRepository

    lateinit var adapter: PostAdapter
    /**
     * Next page to load, starting at 1.
     */
    val pageIndex = AtomicInteger(1)
    /**
     * Read once when the fragment is constructed. It is null when there is no account or user.
     */
    val userId: String? = AccountStore.account?.user?.user_id

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): PostRefreshHolder {
        return PostRefreshHolder.inflate(inflater)
    }

    override fun initListener() {
        // Uses adapter, which is lateinit and throws if initView has not assigned it yet.
        AdapterBinder.bind(this, adapter)
        adapter.loadingState = FragmentActionListener(this, 1)
        // 下拉刷新、上拉加载与适配器的加载更多共用同一监听
        binding?.refreshLayout?.setOnRefreshListener(PostListListener(this))
        binding?.refreshLayout?.setOnLoadMoreListener(PostListListener(this))
        adapter.onLoadMore = PostListListener(this)
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[PostRepository::class.java]

        // Two vertical columns. Gap handling is off so items are not moved between spans while
        // scrolling.
        binding?.recyclerView?.layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        ).apply { gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE }
        binding?.recyclerView?.addOnScrollListener(ScrollListener(2))

        adapter = PostAdapter().apply {
            // This scope follows the fragment lifecycle, so ad work is cancelled when the fragment
            // is destroyed.
            this.adScope = lifecycle.coroutineScope
        }
        binding?.recyclerView?.adapter = adapter

        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(requireContext()))
        val footer = LoadMoreFooterView(requireContext()).apply {
            setIncreaseViewHeight(
                CommonUtils.mapRange(90f, 0.5f, 1).toInt()
            )
        }
        binding?.refreshLayout?.setRefreshFooter(footer)
    }

    /**
     * The first load is not a refresh.
     */
    override fun loadData() = refreshData(false)

    fun refreshData(isRefresh: Boolean) {
        lifecycle.coroutineScope.launch(block = LoadPageTask(9, null, this, isRefresh))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration has to happen in onCreate, because registerForActivityResult fails once the
        // fragment is started.
        activityResultLauncher = registerForActivityResult(LauncherContract(2), PostListListener(this))
    }

    override fun onResume() {
        super.onResume()
        // onResume can run before adapter is assigned, and this check avoids the lateinit
        // exception.
        if (::adapter.isInitialized) {
            adapter.refreshIfChanged()
        }
    }

}
