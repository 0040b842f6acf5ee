package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

/**
 * 机构排行榜碎片
 *
 * 功能说明：
 * - 展示机构排行信息
 * - 支持下拉刷新
 */
class InstitutionRankFragment : BaseVbFragment<RankRefreshHolder>() {
    // 排行榜适配器
    lateinit var adapter: InstitutionRankAdapter

    // 页面控制器
    lateinit var viewModel: PostViewModel2

    /**
     * The layout is inflated without a parent, so the root's layout_* attributes are not applied
     * here. The root must be a LinearLayout for the cast below.
     */
    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): RankRefreshHolder? {
        val view = inflater.inflate(R.layout.fragment_institution_rank, null, false)
        // Tracks the view being looked up, so the error names the first one missing: recyclerView,
        // then refreshLayout.
        var missingId = R.id.recyclerView
        val recyclerView = ViewFinder.findChild(R.id.recyclerView, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.refreshLayout
            val refreshRankOption = ViewFinder.findChild(R.id.refreshLayout, view) as SmartRefreshLayout?
            if (refreshRankOption != null) {
                return RankRefreshHolder(
                    view as LinearLayout,
                    recyclerView,
                    refreshRankOption,
                )
            }
        }
        throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun initData() {
        // 初始化页面控制器
        val store = viewModelStore
        val factory = AppUtils3.defaultFactory(this)
        val extras = AppUtils3.defaultExtras(this)
        val provider = ModelProvider(store, factory, extras)
        val modelClass = PostViewModel2::class
        val className = modelClass.qualifiedName
        // qualifiedName is null for local and anonymous classes, so they cannot be keyed.
        if (className != null) {
            // Uses the same key format as ViewModelProvider's default, so this returns the
            // instance a plain get for PostViewModel2 would return from this store.
            this.viewModel = provider.get(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$className"
            ) as PostViewModel2
            // The first load is not a refresh.
            loadData(false)
            return
        }
        throwIllegalArgument("Local and anonymous classes can not be ViewModels")
    }

    /**
     * adapter is lateinit and assigned in initView. Running this before initView throws
     * UninitializedPropertyAccessException.
     */
    override fun initListener() {
        adapter.pendingRunnable = TaskRunner(this, 11)
        // 下拉刷新监听
        binding?.refreshLayout?.setOnRefreshListener(RankItemListener(this))
        adapter.onItemClickListener = RankItemListener(this)
        adapter.loadMoreListener = RankLoadMoreListener(this)
    }

    override fun initView() {
        // 设置布局管理器
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), 1, false)
        // 添加条目装饰
        binding?.recyclerView?.addItemDecoration(
            SpaceItemDecoration(
                0,
                CommonUtils.applyDimensionOffset(50.0f, 0.5f, 1).toInt()
            )
        )
        // 初始化适配器
        val rankAdapter = InstitutionRankAdapter()
        AppUtils3.enableAndRefresh(rankAdapter)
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
        fun scope() = lifecycle.getOrCreateScope()

        scope().launch(block = InstitutionRankLoad(29, this, isRefresh))
    }

}
