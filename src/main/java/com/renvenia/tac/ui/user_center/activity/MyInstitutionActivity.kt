/*
 * Shows institutions as a paged list with pull-to-refresh and load-more. getViewBinding checks the
 * three required views, initView creates the adapter, and initListener connects refresh, load-more
 * and adapter events to MyInstitutionListener instances and to loadData. loadData fetches one page
 * through AdminAddViewModel and then either replaces or appends the rows, with pageIndex recording
 * the last page that loaded.
 */
package com.renvenia.tac.ui.user_center.activity

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.tac.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.launch

import unnamed.ActivityMyInstitutionBinding
import unnamed.AdminAddViewModel
import unnamed.AppUtils3
import unnamed.BaseActivity
import unnamed.ThrowHelper
import unnamed.ViewFinder
import unnamed.HeaderBinder
import unnamed.MyInstitutionAdapter
import unnamed.MyInstitutionListener

/**
 * description: 我的机构
 */
class MyInstitutionActivity : BaseActivity<ViewBinding>() {

    lateinit var viewModel: AdminAddViewModel
    lateinit var adapter: MyInstitutionAdapter

    /**
     * The last page that loaded successfully; it starts at 1 and is written only in the success
     * callback of loadData.
     */
    val pageIndex = AtomicInteger(1)

    override fun getViewBinding(inflater: LayoutInflater): ViewBinding? {
        val view: View = inflater.inflate(R.layout.activity_my_institution, null, false)
        // 依次查找必需的子视图，缺失时报告缺失的 ID
        var id = R.id.recyclerView
        val recyclerView = ViewFinder.findChildViewById(R.id.recyclerView, view) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.refreshLayout
            val refreshLayout = ViewFinder.findChildViewById(R.id.refreshLayout, view) as SmartRefreshLayout?
            if (refreshLayout != null) {
                id = R.id.tacHeader
                val tacHeader = ViewFinder.findChildViewById(R.id.tacHeader, view) as TacHeader?
                if (tacHeader != null) {
                    // The root must be a LinearLayout, or this cast fails even when all three
                    // children were found.
                    return ActivityMyInstitutionBinding(view as LinearLayout, recyclerView, refreshLayout, tacHeader)
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    /**
     * Reads adapter, so initView must have assigned it first; otherwise the lateinit access
     * throws.
     */
    override fun initListener() {
        HeaderBinder.bind((binding as ActivityMyInstitutionBinding).tacHeader, this)
        // The adapter's callback always reloads page 1, never the next page.
        adapter.callback = Runnable { loadData(false) }
        (binding as ActivityMyInstitutionBinding).refreshLayout.setOnRefreshListener(MyInstitutionListener(this))
        (binding as ActivityMyInstitutionBinding).refreshLayout.setOnLoadMoreListener(MyInstitutionListener(this))

        adapter.refreshListener = MyInstitutionListener(this)
        adapter.institutionListener = MyInstitutionListener(this)
    }

    override fun initView() {
        //设置RecyclerView
        (binding as ActivityMyInstitutionBinding).recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val institutionAdapter = MyInstitutionAdapter()
        AppUtils3.enableAndRefresh(institutionAdapter)
        adapter = institutionAdapter
        (binding as ActivityMyInstitutionBinding).recyclerView.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The same default key as ViewModelProvider's, so the instance is shared with any default
        // lookup on this store.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[AdminAddViewModel::class.java]
        // Runs after viewModel is assigned, because loadData reads it inside the launched
        // coroutine.
        loadData(false)
    }

    fun loadData(showLoading: Boolean) {
        lifecycle.coroutineScope.launch {
            // true (load more) asks for the page after the last one shown; false starts at page 1.
            val page = if (showLoading) pageIndex.get() + 1 else 1
            val refreshLayout = (binding as ActivityMyInstitutionBinding).refreshLayout
            // The value passed to loadNetData is always false, whatever loadData received; here
            // the parameter only picks the page.
            loadNetData(
                showLoading = false,
                loadData = { viewModel.getMyInstitution(page) },
                onError = {
                    refreshLayout.finishRefresh(false)
                    refreshLayout.finishLoadMore(false)
                },
            ) {
                // Example: with pageIndex at 3, a load-more requests page 4 and stores 4 here; if
                // it fails, pageIndex stays 3 and the next load-more asks for page 4 again.
                pageIndex.set(page)
                if (showLoading) {
                    // The second argument shows the "no more" footer.
                    adapter.addItems(it.list.toMutableList(), !it.pagination.hasMore)
                    refreshLayout.finishLoadMore()
                    refreshLayout.setEnableLoadMore(it.pagination.hasMore)
                } else {
                    refreshLayout.finishRefresh()
                    // A refresh replaces all rows with page 1 and passes hasMore itself, not the
                    // negation that addItems receives above.
                    adapter.setItemsAndFinishLoad(it.list.toMutableList(), it.pagination.hasMore)
                }
            }
        }
    }
}
