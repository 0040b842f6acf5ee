/*
 * Shows a paged list for one user; the "type" argument decides which code loadFlow passes to
 * FansViewModel.loadFansList. loadData reads the current page from pageIndex and runs a one-shot
 * flow. It then drives the refresh or load-more indicator and replaces or extends the adapter's
 * items. Refresh resets the page to 1, while load-more increments it first and rolls it back on
 * failure. initView must run before initListener and before any page arrives, since both use the
 * lateinit adapter. initData must create fansViewModel before loadData runs.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.fans.FansData
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FansFragment :
    BaseVbFragment<FragmentFansBinding>() {

    /**
     * Starts empty, but initData overwrites it with the argument, which is null when absent.
     */
    var userId: String? = ""

    // 视图模型和适配器
    lateinit var fansViewModel: FansViewModel

    lateinit var adapter: FansAdapter

    lateinit var launcher: ActivityResultLauncher<Intent>

    // 页码
    val pageIndex = AtomicInteger(1)

    lateinit var userViewModel: UserViewModel

    // 列表类型，决定加载哪一种列表
    var type = 0

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentFansBinding {
        // Inflated without a parent, so the root's XML layout params are not applied here.
        val view: View = inflater.inflate(R.layout.fragment_fans, null, false)
        // Tracks which required view is being checked, so the exception names the first one
        // missing; recyclerView is checked before refreshLayout.
        var missingId = R.id.recyclerView
        val recyclerView = ViewFinder.findChildViewById(R.id.recyclerView, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.refreshLayout
            val refreshLayout = ViewFinder.findChildViewById(R.id.refreshLayout, view) as SmartRefreshLayout?
            if (refreshLayout != null) {
                // The root is cast to LinearLayout, so the layout's root must be one.
                return FragmentFansBinding(view as LinearLayout, recyclerView, refreshLayout)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView() {
        // A missing "type" entry or a missing arguments bundle both give type 0.
        type = arguments?.getInt("type", 0) ?: 0
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val decoration = ColorItemDecoration(
            CommonUtils.applyDimensionOffset(0.5f, 0.5f, 1).toInt(),
            requireContext().getColor(R.color.color_white)
        )
        binding?.recyclerView?.addItemDecoration(decoration)
        adapter = FansAdapter(type)
        binding?.recyclerView?.adapter = adapter
    }

    override fun initData() {
        userId = arguments?.getString("userId")
        fansViewModel = ViewModelProvider(this)[FansViewModel::class.java]
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        loadData()
    }

    fun loadData(isLoadMore: Boolean = false) {
        lifecycle.coroutineScope.launch {
            // The page is read once, when the coroutine starts, so it already includes any
            // increment made by the caller.
            val flow = loadFlow(pageIndex.get())

            flow.onStart {
                // 显示加载状态
                if (!isLoadMore) {
                    // Only a first load or a refresh shows the refresh animation.
                    binding?.refreshLayout?.autoRefresh()
                }
            }.catch {
                // 错误处理
                if (isLoadMore) {
                    // Undoes the caller's increment so the next load-more retries the same page;
                    // for example, a failed page 3 leaves pageIndex at 2.
                    pageIndex.decrementAndGet()
                    binding?.refreshLayout?.finishLoadMore(false)
                } else {
                    binding?.refreshLayout?.finishRefresh(false)
                }
            }.collect { data ->
                // 更新页码
                // 更新数据
                if (!isLoadMore) {
                    // A successful refresh pins the page to 1, so the next load-more asks for page
                    // 2.
                    pageIndex.set(1)
                    binding?.refreshLayout?.finishRefresh()
                } else {
                    binding?.refreshLayout?.finishLoadMore()
                }
                // Load-more appends the new page to the current items; otherwise the list is
                // replaced. hasMore tells the adapter whether more pages exist.
                adapter.setItemsAndFinishLoad(if (isLoadMore) adapter.items + data.list else data.list, data.pagination.hasMore)
            }
        }
    }

    // 按列表类型构建对应页的数据流
    fun loadFlow(page: Int): Flow<FansData> {
        // Type 1 passes 1, type 2 passes 0, and any other type, including 0, passes 3 as the last
        // argument.
        return when (type) {
            1 -> flow { emit(fansViewModel.loadFansList(userId, page, 1)) }
            2 -> flow { emit(fansViewModel.loadFansList(userId, page, 0)) }
            else -> flow { emit(fansViewModel.loadFansList(userId, page, 3)) }
        }
    }

    override fun initListener() {
        // registerForActivityResult must be called before the fragment is started, so initListener
        // has to run during creation.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FansListCallbacks(this))
        adapter.onItemClick = FansListCallbacks(this, 11)
        // 刷新监听
        binding?.refreshLayout?.setOnRefreshListener {
            // Pull-to-refresh always restarts from page 1.
            pageIndex.set(1)
            loadData()
        }
        binding?.refreshLayout?.setOnLoadMoreListener {
            // Both this trigger and the adapter's onLoadMore below advance the page before
            // loading, so each one requests the next page.
            pageIndex.incrementAndGet()
            loadData(true)
        }
        // 设置加载更多
        adapter.onLoadMore = {
            pageIndex.incrementAndGet()
            loadData(true)
        }
        adapter.listener = FansListCallbacks(this, 4)
    }

    companion object {
        /** The list of the given type (0, 1, 2) for the user. */
        @JvmStatic
        fun newInstance(type: Int, userId: String?): FansFragment {
            val fragment = FansFragment()
            val bundle = android.os.Bundle()
            // These keys must match the ones read by initView and initData.
            bundle.putString("userId", userId)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
