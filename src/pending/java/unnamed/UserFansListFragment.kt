package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class UserFansListFragment : LazyLoadFragment<FragmentDiscoverSub1Binding>() {
    lateinit var resultLauncher: ActivityResultLauncher<*>
    lateinit var viewModel: PostViewModel
    lateinit var adapter: DiscoverPostAdapter
    /**
     * The first page is 1.
     */
    val pageCounter = AtomicInteger(1)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDiscoverSub1Binding =
        FragmentDiscoverSub1Binding.inflate(inflater)

    override fun initView() {
        viewModel = ViewModelProvider(this)[PostViewModel::class.java]
        val manager = StaggeredGridLayoutManager()
        manager.A()
        // binding may be null, in which case these view calls are skipped.
        binding?.recyclerView?.layoutManager = manager
        binding?.recyclerView?.addOnScrollListener(RecyclerScrollListener(4))
        adapter = DiscoverPostAdapter().apply { scope = LifecycleScopes.of(lifecycle) }
        binding?.recyclerView?.adapter = adapter
        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(requireContext()))
        val footer = LoadMoreFooterView(requireContext())
        binding?.refreshLayout?.setRefreshFooter(footer)
        footer.setIncreaseViewHeight(CommonUtils.mapRange(90f, 0.5f, 1).toInt())
    }

    /**
     * The initial lazy load does not force a refresh.
     */
    override fun loadData() = loadData(forceRefresh = false)

    fun loadData(forceRefresh: Boolean) {
        LifecycleScopes.of(lifecycle).launch(block = FragmentLoadTask(11, null, this, forceRefresh))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must be called before the fragment is started, so it is done
        // in onCreate; registering later throws IllegalStateException.
        resultLauncher = registerForActivityResult(FragmentResultContract(2), FansListListener(this))
    }

    override fun initListener() {
        AdapterBinder.attach(this, adapter)
        adapter.onItemClick = PostItemAction(this, 3)
        // One listener type handles pull-to-refresh, footer load-more and the adapter's loadMore.
        binding?.refreshLayout?.setOnRefreshListener(FansListListener(this))
        binding?.refreshLayout?.setOnLoadMoreListener(FansListListener(this))
        adapter.loadMore = FansListListener(this)
    }

    override fun onResume() {
        super.onResume()
        // adapter is only assigned in initView, and reading an unassigned lateinit property
        // throws, so resume checks it first.
        if (::adapter.isInitialized) {
            adapter.onHostResume()
        }
    }
}
