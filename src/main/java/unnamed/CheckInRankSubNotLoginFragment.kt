/*
 * Shows the check-in ranking list for a guest user, with pull-to-refresh and no load-more. The
 * binding is built by hand from the inflated layout. initView creates the adapter, and initData
 * and initListener both use it, so initView must run first. Loading goes through a ViewModel
 * scoped to the activity, with the "all" scope.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.renvenia.tac.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 签到排行榜（未登录）子页面
 */
class CheckInRankSubNotLoginFragment : BaseVbFragment<TacRefreshBinding>() {

    // ==================== ViewModels ====================
    lateinit var rankViewModel: PostViewModel2

    // ==================== Adapter ====================
    lateinit var adapter: TopStudentAdapter

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        // The layout is inflated without a parent, and its root must be a LinearLayout or the cast
        // below throws.
        val view = inflater.inflate(R.layout.fragment_check_in_rank_sub_not_login, null, false)
        // A missing child view fails fast with its resource name.
        val recyclerView =
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.recyclerView)}"
            )
        val refreshLayout =
            ViewBindings.findChildViewById<SmartRefreshLayout>(view, R.id.refreshLayout) ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.refreshLayout)}"
            )
        return TacRefreshBinding(view as LinearLayout, recyclerView, refreshLayout)
    }

    override fun initData() {
        // Because the ViewModel is scoped to the activity, other fragments of the same activity
        // get this same instance.
        rankViewModel = ViewModelProvider(requireActivity())[PostViewModel2::class.java]

        // The first load runs here and passes the lateinit adapter, so initView must already have
        // assigned it.
        loadRankData(false)
    }

    /**
     * 初始化监听器
     */
    override fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener { loadRankData(true) }

        // adapter is lateinit and assigned in initView, so initView must run before this. A
        // guest's follow button leads to login.
        adapter.listener = topStudentFollowListener(rankViewModel, adapter)
    }

    override fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = TopStudentAdapter()
        binding?.recyclerView?.adapter = adapter

        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(requireContext()))
        // With load-more off, the only way to reload the list is the pull-to-refresh gesture.
        binding?.refreshLayout?.setEnableLoadMore(false)
    }

    /**
     * 查询排行榜数据
     *
     * @param isRefresh 是否为刷新操作
     */
    fun loadRankData(isRefresh: Boolean) {
        loadTopStudentPage(rankViewModel, adapter, binding?.refreshLayout, "all")
    }
}
