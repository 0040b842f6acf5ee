/*
 * Shows a single-page school ranking list with pull-to-refresh, keeping its data in a
 * PostViewModel2 scoped to the host activity, so any other lookup on that activity gets the same
 * instance. initView creates the adapter and refresh header, initListener connects refresh and
 * follow actions, and loadData passes the model, adapter and refresh layout to loadTopStudentPage
 * under the "school" key.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 下拉刷新列表，使用宿主 Activity 范围的 ViewModel 保存数据。
 */
class RefreshListFragment2() : BaseViewBindingFragment<FragmentListBinding>() {

    lateinit var viewModel: PostViewModel2

    lateinit var  headerViewModel : PostViewModel2
    var adapter: TopStudentAdapter ?= null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentListBinding? {
        return FragmentListBinding.inflate(inflater)
    }

    override fun initData() {
        // Both fields end up pointing at this one activity-scoped instance.
        headerViewModel = ViewModelProvider(requireActivity())[PostViewModel2::class.java]
        viewModel = headerViewModel
        loadData(false)
    }

    /**
     * 初始化监听
     */
    override fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener { loadData(true) }
        // The follow listener is attached only if initView has already created the adapter;
        // otherwise nothing is set.
        adapter?.listener = adapter?.let { topStudentFollowListener(viewModel, it) }
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = TopStudentAdapter()
        binding?.recyclerView?.adapter = adapter
        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(requireContext()))
        // Load-more stays off because the ranking is a single page.
        binding?.refreshLayout?.setEnableLoadMore(false)
    }

    /**
     * 在生命周期协程中拉取列表数据。
     */
    fun loadData(isRefresh: Boolean) {
        // The school ranking is one page; refresh and the first load read it the same way.
        val list = adapter ?: return
        // Returns without loading when the adapter has not been created yet.
        loadTopStudentPage(viewModel, list, binding?.refreshLayout, "school")
    }

}
