package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.launch

class UserListFragment2 : LazyLoadFragment<FragmentDiscoverSub1Binding>() {
    @JvmField
    val userId = AppGlobals.currentAccount?.getUser()?.getUser_id()
    lateinit var viewModel: PostViewModel
    lateinit var resultLauncher: ResultLauncher<*>
    lateinit var adapter: DiscoverPostAdapter
    @JvmField
    val pageCounter: AtomicInteger = AtomicInteger(1)
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentDiscoverSub1Binding.inflate(inflater)

    override fun initListener() {
        // Uses adapter, so initView must run first or the lateinit access throws.
        ViewUtils.launchOnLifecycle(this, adapter)
        adapter.pendingRunnable = MultiDispatchCallback(this, 29.toByte())
        binding?.refreshLayout?.setOnRefreshListener(DiscoverSubFragmentListener(this))
        binding?.refreshLayout?.setOnLoadMoreListener(DiscoverSubFragmentListener(this))
        adapter.emptyViewHolderFactory = DiscoverSubFragmentListener(this)
    }

    override fun initView() {
        val store = viewModelStore
        val factory = ViewModelDefaults.factoryOf(this)
        val extras = ViewModelDefaults.extrasOf(this)
        val provider = ProviderBuilder(store, factory, extras)
        val modelClass = PostViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName != null) {
            viewModel = provider.get(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(qualifiedName)
            ) as PostViewModel
            val layoutManager = StaggeredGridLayoutManager()
            layoutManager.A()
            binding?.recyclerView?.layoutManager = layoutManager
            binding?.recyclerView?.addOnScrollListener(ScrollListener(0.toByte()))

            adapter = DiscoverPostAdapter()
            adapter.adScope = CompatUtils.getOrCreateScope(lifecycle)
            binding?.recyclerView?.adapter = adapter

            binding?.refreshLayout?.setRefreshHeader(RefreshHeaderView(requireContext()))
            val footer = LoadMoreFooterView(requireContext())
            binding?.refreshLayout?.setRefreshFooter(footer)
            footer.setIncreaseViewHeight(
                CommonUtils.applyDimensionOffset(
                    90f,
                    0.5f,
                    1
                ).toInt()
            )
            return
        }
        // qualifiedName is null only for local or anonymous classes.
        ThrowHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
    }

    override fun loadData() {
        fetchData(false)
    }

    fun fetchData(isRefresh: Boolean) {
            CompatUtils.getOrCreateScope(lifecycle).launch {
               viewModel.loadPosts(userId, pageCounter.get(), isRefresh)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-result launchers must be registered before the fragment reaches STARTED, hence
        // onCreate.
        resultLauncher = registerForActivityResult(ListenerImpl(2.toByte()), DiscoverSubFragmentListener(this))
    }

    override fun onResume() {
        super.onResume()
        // onResume can come before initView has created the adapter.
        if (::adapter.isInitialized) {
            adapter.refreshIfChanged()
        }
    }
}
