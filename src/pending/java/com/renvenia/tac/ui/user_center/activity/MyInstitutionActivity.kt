package com.renvenia.tac.ui.user_center.activity

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.tac.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.launch

import unnamed.ActivityMyInstitutionBinding
import unnamed.AdapterListener
import unnamed.AdminAddViewModel
import unnamed.AppUtils3
import unnamed.BaseActivity
import unnamed.Checks
import unnamed.ThrowHelper
import unnamed.HeaderBinder
import unnamed.MyInstitutionAdapter
import unnamed.MyInstitutionListener
import unnamed.MyInstitutionRefreshListener
import unnamed.TaskRunner
import unnamed.qz1
import unnamed.s33
import unnamed.su2
import unnamed.t03
import unnamed.w33

/**
 * description: 我的机构
 */
class MyInstitutionActivity : BaseActivity<ViewBinding>() {

    /**
     * Assigned in initData before the first loadData call.
     */
    lateinit var viewModel: AdminAddViewModel
    /**
     * Assigned in initView. initListener reads it, so initView must already have run.
     */
    lateinit var adapter: MyInstitutionAdapter

    /**
     * Starts at 1.
     */
    val pageIndex = AtomicInteger(1)

    override fun getViewBinding(inflater: LayoutInflater): su2? {
        // Inflated with no parent. The root must be a LinearLayout, because the binding
        // constructor casts it.
        val view: View = inflater.inflate(R.layout.activity_my_institution, null, false)
        // 依次查找必需的子视图，缺失时报告缺失的 ID
        var id = R.id.recyclerView
        val recyclerView = w33.i(R.id.recyclerView, view) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.refreshLayout
            val refreshLayout = w33.i(R.id.refreshLayout, view) as SmartRefreshLayout?
            if (refreshLayout != null) {
                id = R.id.tacHeader
                val tacHeader = w33.i(R.id.tacHeader, view) as TacHeader?
                if (tacHeader != null) {
                    // The arguments are positional and must match the binding constructor's order.
                    return ActivityMyInstitutionBinding(view as LinearLayout, recyclerView, refreshLayout, tacHeader)
                }
            }
        }
        // id names the first lookup that returned null. If raise returns, null is returned.
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun initListener() {
        HeaderBinder.bind((binding as ActivityMyInstitutionBinding).tacHeader, this)
        // This fails if initView has not yet assigned adapter.
        adapter.callback = AdapterListener(this, 0.toByte())
        (binding as ActivityMyInstitutionBinding).refreshLayout.setOnRefreshListener(MyInstitutionRefreshListener(this))
        (binding as ActivityMyInstitutionBinding).refreshLayout.setOnLoadMoreListener(MyInstitutionRefreshListener(this))

        adapter.refreshListener = MyInstitutionRefreshListener(this)
        adapter.institutionListener = MyInstitutionListener(this)
    }

    override fun initView() {
        //设置RecyclerView
        (binding as ActivityMyInstitutionBinding).recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val institutionAdapter = MyInstitutionAdapter()
        // The adapter is configured before it is attached to the RecyclerView.
        AppUtils3.enableAndRefresh(institutionAdapter)
        adapter = institutionAdapter
        (binding as ActivityMyInstitutionBinding).recyclerView.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        val store = viewModelStore
        val factory = AppUtils3.defaultViewModelFactory(this)
        val extras = AppUtils3.defaultCreationExtras(this)
        val provider = s33(store, factory, extras)
        val modelClass = qz1.a(AdminAddViewModel::class.java)
        val qualifiedName = modelClass.b()
        if (qualifiedName != null) {
            // The same default key as ViewModelProvider, so the instance is shared with any
            // default lookup on this store.
            viewModel = provider.u(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as AdminAddViewModel
            // The first load runs only after viewModel is set, and it passes false for
            // showLoading.
            loadData(false)
            return
        }
        Checks.fail("Local and anonymous classes can not be ViewModels")
    }

    fun loadData(showLoading: Boolean) {
        // Each call launches a separate coroutine, and nothing here cancels an earlier one.
        t03.j(lifecycle).launch(block = TaskRunner(20.toByte(), null, this, showLoading))
    }
}
