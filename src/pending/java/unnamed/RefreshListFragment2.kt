package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch

/**
 * 下拉刷新列表，使用宿主 Activity 范围的 ViewModel 保存数据。
 */
class RefreshListFragment2() : BaseViewBindingFragment<FragmentListBinding>() {

    /**
     * Set in initData from the activity's ViewModelProvider, so other fragments of the same
     * activity get this same instance.
     */
    lateinit var viewModel: UserViewModel

    lateinit var  headerViewModel : PostViewModel2
    var adapter: ClassListAdapter ?= null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding2? {
        return FragmentListBinding.inflate(inflater)
    }

    override fun initData() {
        // Both ViewModels are scoped to the activity, not this fragment, so their data outlives a
        // recreated fragment view.
        headerViewModel = ViewModelProvider(requireActivity())[PostViewModel2::class.java]
        viewModel = ViewModelProvider(requireActivity())[UserViewModel::class.java]
        loadData(false)
    }

    /**
     * 初始化监听
     */
    override fun initListener() {
        // The adapter is created in initView; while it is still null these ?. calls attach
        // nothing.
        adapter?.pendingRunnable = DelayedActionRunnable(this)
        binding?.refreshLayout?.setOnRefreshListener(PageRefreshListener(this))
        adapter?.itemListener = PageRefreshListener(this)
        adapter?.actionListener = TaggedWrapper(this)
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = ClassListAdapter()
        binding?.recyclerView?.addItemDecoration(
            SpaceItemDecoration(
                isVertical = false,
                space = applyDp(50f, 0.5f).toInt()
            )
        )
        binding?.recyclerView?.adapter = adapter
        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(requireContext()))
        binding?.refreshLayout?.setEnableLoadMore(false)
    }

    /**
     * 在生命周期协程中拉取列表数据。
     */
    fun loadData(isRefresh: Boolean) {
        // lifecycleScope cancels this collection when the fragment is destroyed.
        lifecycleScope.launch {
            // Only the non-refresh branch passes items to the adapter; the refresh branch collects
            // and discards each value.
            if(isRefresh){
                viewModel.fetchUserList()
                    .onSuccess {
                    }.onFailure {
                        TipsToast.showTips(it.message!!)
                    }.collect{
                    }
            }else{
                viewModel.fetchUserList1()
                    .onSuccess {
                    }.onFailure {
                        TipsToast.showTips(it.message!!)
                    }
                    .collect{
                        adapter?.appendMoreList(it )
                    }
            }
        }
    }

}
