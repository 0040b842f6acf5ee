/*
 * Shows the user's block list in a refreshable, pageable list backed by a MultiTypeAdapter.
 * initView builds the list with a divider and the adapter. initListener then wires refresh,
 * load-more and item clicks to BlackoutListListener, so initView must run before it. initViewModel
 * obtains UserViewModel and starts the first load. loadBlackoutList hands the activity and a page
 * number to UserViewModel.loadBlackoutList.
 */
package com.renvenia.tac.ui.user_center.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.tac.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import unnamed.ActivityBlackoutListBinding
import unnamed.AppUtils3
import unnamed.BaseActivity
import unnamed.BlackoutListListener
import unnamed.ColorItemDecoration
import unnamed.CommonUtils
import unnamed.DelayedActionRunnable
import unnamed.HeaderBinder
import unnamed.MultiTypeAdapter
import unnamed.UserViewModel
import unnamed.ViewFinder

// 屏蔽列表
class BlackoutListActivity : BaseActivity<ActivityBlackoutListBinding>(){
    lateinit var viewModel: UserViewModel
    lateinit var adapter: MultiTypeAdapter
    /**
     * Starts at 1 and is only read here; it is sent when the call is not a keyword change.
     */
    val pageIndex = AtomicInteger(1)
    companion object{
        // The page number sent when isKeywordChange is true.
        const val INITIAL_INDEX = 0
    }


    override fun getViewBinding(inflater: LayoutInflater): ActivityBlackoutListBinding {
        val view = inflater.inflate(R.layout.activity_blackout_list, null, false)
        // The lookups run in this order: list, refresh layout, header. The exception names the
        // first one missing.
        var missingId = R.id.recyclerView
        val recyclerView = ViewFinder.findChildViewById(R.id.recyclerView, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.refreshLayout
            val refreshLayout = ViewFinder.findChildViewById(R.id.refreshLayout, view) as SmartRefreshLayout?
            if (refreshLayout != null) {
                missingId = R.id.tacHeader
                val tacHeader = ViewFinder.findChildViewById(R.id.tacHeader, view) as TacHeader?
                if (tacHeader != null) {
                    return ActivityBlackoutListBinding(view as LinearLayout, recyclerView, refreshLayout, tacHeader)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        HeaderBinder.bind(binding.tacHeader, this)
        // 刷新与加载
        adapter.pendingRunnable = DelayedActionRunnable(this, 6.toByte())
        //上拉加载与下拉刷新
        binding.refreshLayout.setOnRefreshListener(BlackoutListListener(this))
        // Refresh and load-more each get their own BlackoutListListener instance, and a third
        // instance handles item clicks.
        binding.refreshLayout.setOnLoadMoreListener(BlackoutListListener(this))
        // 空视图
        adapter.itemClickListener = BlackoutListListener(this)

    }

    override fun initView() {

        //刷新 设置 RecyclerView 样式
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The divider height is the float from CommonUtils.applyDimensionOffset truncated by
        // toInt, so a value of 1.5 becomes 1 pixel.
        val space =
            ColorItemDecoration(CommonUtils.applyDimensionOffset(0.5F, 0.5F, 1).toInt(), getColor(R.color.color_e7e7e7))
        binding.recyclerView.addItemDecoration(space)
        val blackoutAdapter = MultiTypeAdapter(0.toByte())
        // The adapter is configured through AppUtils3 before it is stored in the lateinit field
        // and attached to the list.
        AppUtils3.enableAndRefresh(blackoutAdapter)
        adapter = blackoutAdapter
        binding.recyclerView.adapter = adapter

    }

    override fun initViewModel(savedInstanceState: Bundle?) {
        // Obtained from the activity's own store, so it is retained across configuration changes.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[UserViewModel::class.java]
        // The first load passes false, so it requests pageIndex, which is 1 at this point.
        loadBlackoutList(false)
    }

    //获取黑名单列表
    fun loadBlackoutList(isKeywordChange: Boolean){
        lifecycleScope.launch {
                // The activity itself is passed to the view model along with the page, and the
                // coroutine is bound to this activity's lifecycle.
                viewModel.loadBlackoutList(this@BlackoutListActivity,if (isKeywordChange) INITIAL_INDEX else pageIndex.get())
            }

        }

}
