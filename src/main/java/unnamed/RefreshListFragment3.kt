/*
 * Shows the friends ranking in a pull-to-refresh list that has load-more turned off. The view
 * model comes from the activity, and every load calls loadTopStudentPage with the "friends" key,
 * whether it is the first load or a pull.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

class RefreshListFragment3 : BaseViewBindingFragment<FragmentListBinding>() {
    lateinit var viewModel: PostViewModel2
    lateinit var userViewModel: PostViewModel2
    lateinit var adapter: TopStudentAdapter

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentListBinding.inflate(inflater)

    override fun initData() {
        // Scoped to the activity, so fragments of the same activity that ask for PostViewModel2
        // share this instance; userViewModel is the same object.
        viewModel = ViewModelProvider(requireActivity())[PostViewModel2::class.java]
        userViewModel = viewModel
        loadData()
    }

    override fun initListener() {
        // 设置刷新回调
        binding?.refreshLayout?.setOnRefreshListener { loadData(true) }
        // 关注按钮
        adapter.listener = topStudentFollowListener(viewModel, adapter)
    }

    override fun initView() {
        val accountId = TacAccountManager.currentAccount?.user?.user_id

        // 列表
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // adapter is lateinit, and initListener and loadData read it, so initView must run before
        // them or the access throws.
        adapter = TopStudentAdapter()
        binding?.recyclerView?.adapter = adapter

        // 设置刷新头
        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(requireContext()))
        // 禁止加载更多
        binding?.refreshLayout?.setEnableLoadMore(false)
    }

    /**
     * 加载数据
     *
     * @param isRefresh 是否是刷新加载
     */
    fun loadData(isRefresh: Boolean = false) {
        // 在合适的<生命周期>中启动协程
        // The friends ranking (mutual follows and oneself) is one page.
        loadTopStudentPage(viewModel, adapter, binding?.refreshLayout, "friends")
    }

}
