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

import unnamed.ActivityPayMyOrderBinding
import unnamed.AdapterListener
import unnamed.AppUtils3
import unnamed.BaseActivity
import unnamed.Checks
import unnamed.Failures
import unnamed.HeaderBinder
import unnamed.MultiTypeAdapter
import unnamed.MyOrderListener
import unnamed.PaymentPollViewModel
import unnamed.TacAccountManager
import unnamed.TaskRunner
import unnamed.qz1
import unnamed.s33
import unnamed.su2
import unnamed.t03
import unnamed.w33

class MyOrderActivity : BaseActivity<ViewBinding>() {

    /**
     * Assigned in initView. initListener reads it, so initView has to run first.
     */
    lateinit var adapter: MultiTypeAdapter
    /**
     * Assigned in initData before the first loadData call.
     */
    lateinit var viewModel: PaymentPollViewModel

    /**
     * Starts at 1.
     */
    val pageIndex = AtomicInteger(1)

    init {
        // 读取当前登录用户的 ID，结果未被使用
        TacAccountManager.currentAccount?.user?.user_id
    }

    override fun getViewBinding(inflater: LayoutInflater): su2? {
        // Inflated with no parent. The root must be a LinearLayout, because the binding
        // constructor casts it.
        val view: View = inflater.inflate(R.layout.activity_pay_my_order, null, false)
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
                    return ActivityPayMyOrderBinding(view as LinearLayout, recyclerView, refreshLayout, tacHeader)
                }
            }
        }
        // id names the first missing view. If raise returns, null is returned.
        Failures.raise("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun initListener() {
        HeaderBinder.bind((binding as ActivityPayMyOrderBinding).tacHeader, this)
        // The byte passed here is 1, while MyInstitutionActivity passes 0 to the same
        // AdapterListener class.
        adapter.callback = AdapterListener(this, 1.toByte())
        (binding as ActivityPayMyOrderBinding).refreshLayout.setOnRefreshListener(MyOrderListener(this))
        (binding as ActivityPayMyOrderBinding).refreshLayout.setOnLoadMoreListener(MyOrderListener(this))
    }

    override fun initView() {
        (binding as ActivityPayMyOrderBinding).recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val orderAdapter = MultiTypeAdapter(3.toByte())
        // The adapter is configured before the RecyclerView receives it.
        AppUtils3.enableAndRefresh(orderAdapter)
        adapter = orderAdapter
        (binding as ActivityPayMyOrderBinding).recyclerView.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        val store = viewModelStore
        val factory = AppUtils3.defaultViewModelFactory(this)
        val extras = AppUtils3.defaultCreationExtras(this)
        val provider = s33(store, factory, extras)
        val modelClass = qz1.a(PaymentPollViewModel::class.java)
        val qualifiedName = modelClass.b()
        if (qualifiedName != null) {
            // The key matches ViewModelProvider's default, so this instance is shared with default
            // lookups on this store.
            viewModel = provider.u(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as PaymentPollViewModel
            // The first load starts only after viewModel is assigned, with showLoading false.
            loadData(false)
            return
        }
        Checks.fail("Local and anonymous classes can not be ViewModels")
    }

    fun loadData(showLoading: Boolean) {
        // Every call launches a new coroutine, and nothing here cancels an earlier one.
        t03.j(lifecycle).launch(block = TaskRunner(21.toByte(), null, this, showLoading))
    }
}
