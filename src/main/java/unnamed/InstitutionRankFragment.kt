/*
 * Shows a ranking of institutions in a pull-to-refresh list and lets a logged-in user join one of
 * them. The adapter is lateinit and assigned only in initView, while initData starts loadData and
 * initListener wires the adapter, so initView must run before both or the first access throws.
 * Loading and joining both run in lifecycleScope and report failures through toasts.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 机构排行榜碎片
 *
 * 功能说明：
 * - 展示机构排行信息
 * - 支持下拉刷新
 */
class InstitutionRankFragment : BaseVbFragment<TacRefreshBinding>() {
    // 排行榜适配器
    lateinit var adapter: InstitutionRankAdapter

    // 页面控制器
    lateinit var viewModel: PostViewModel2

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): TacRefreshBinding? {
        val view = inflater.inflate(R.layout.fragment_institution_rank, null, false)
        // missingId always names the child looked up last, so the exception names the first
        // required view that was not found.
        var missingId = R.id.recyclerView
        val recyclerView = ViewFinder.findChild(R.id.recyclerView, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.refreshLayout
            val refreshRankOption = ViewFinder.findChild(R.id.refreshLayout, view) as SmartRefreshLayout?
            if (refreshRankOption != null) {
                // The layout's root must be a LinearLayout, otherwise this cast throws
                // ClassCastException.
                return TacRefreshBinding(
                    view as LinearLayout,
                    recyclerView,
                    refreshRankOption,
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initData() {
        // 初始化页面控制器
        this.viewModel = ViewModelProvider(this)[PostViewModel2::class.java]
        loadData(false)
    }

    override fun initListener() {
        // 下拉刷新监听
        binding?.refreshLayout?.setOnRefreshListener(RankItemListener(this))
        adapter.onItemClickListener = RankItemListener(this)
        adapter.joinListener = object : AdapterListener {
            override fun onItemClick(position: Int) = joinInstitution(position)
        }
    }

    override fun initView() {
        // 设置布局管理器
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), 1, false)
        // 初始化适配器
        val rankAdapter = InstitutionRankAdapter()
        adapter = rankAdapter
        // 设置适配器
        binding?.recyclerView?.adapter = rankAdapter
        // 设置刷新头部
        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(requireContext()))
        // 禁用加载更多
        binding?.refreshLayout?.setEnableLoadMore(false)
    }

    /**
     * 加载排行榜数据
     *
     * @param isRefresh 是否刷新数据
     */
    fun loadData(isRefresh: Boolean) {
        lifecycleScope.launch {
            try {
                // The whole list is replaced on every call, first load and pull-to-refresh alike,
                // and only then is the refresh ended as successful.
                adapter.setItems(viewModel.fetchInstitutionRank(1).list)
                binding?.refreshLayout?.finishRefresh()
            } catch (e: Exception) {
                Logger3.e("InstitutionRankFragment", "institution rank failed: ${e.message}")
                // finishRefresh(false) ends the header as failed; the toast is skipped when the
                // fragment is detached because getString needs an attached context, and a null
                // message falls back to net_error.
                binding?.refreshLayout?.finishRefresh(false)
                if (isAdded) ToastUtils.showToast(0, e.message ?: getString(R.string.net_error))
            }
        }
    }

    /** A student joins the institution of the row; the server refuses other roles. */
    fun joinInstitution(position: Int) {
        // A position outside the current items returns without any effect.
        val item = adapter.items.getOrNull(position) ?: return
        // Logged-out users are sent to the login screen and no request is made.
        if (!TacAccountManager.isLoggedIn()) {
            AppCallbacks.startLoginActivity(-1, requireContext())
            return
        }
        lifecycleScope.launch {
            try {
                // The success toast appears only if joinInstitution returns without throwing;
                // otherwise the exception's message, or net_error, is shown instead.
                viewModel.joinInstitution(item.user_id)
                ToastUtils.showToast(0, getString(R.string.is_add))
            } catch (e: Exception) {
                ToastUtils.showToast(0, e.message ?: getString(R.string.net_error))
            }
        }
    }

}
