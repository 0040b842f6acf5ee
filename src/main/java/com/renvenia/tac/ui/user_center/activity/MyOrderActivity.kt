/*
 * Lists payment orders with refresh and load-more and lets an unpaid order be paid again.
 * getViewBinding builds the binding, initView creates the MultiTypeAdapter, and initListener
 * connects item clicks to continueOrder and the refresh layout to MyOrderListener instances.
 * loadData resets pageIndex and runs an OrderPaymentCollector on the lifecycle scope. showOrders
 * puts a page into the adapter and ends the refresh layout's indicators, and continueOrder chooses
 * between two pay screens from the order's fields and the account's role.
 */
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

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.renvenia.tac.model.bean.pay.PayOrderListData
import com.renvenia.tac.model.bean.pay.PayOrderListItem
import com.renvenia.tac.ui.pay.PayActivity
import com.renvenia.tac.ui.pay.PayPastPaperActivity
import unnamed.ActivityPayMyOrderBinding
import unnamed.AdapterListener
import unnamed.AppUtils3
import unnamed.BaseActivity
import unnamed.ThrowHelper
import unnamed.HeaderBinder
import unnamed.MultiTypeAdapter
import unnamed.MyOrderListener
import unnamed.OrderPaymentCollector
import unnamed.PaymentPollViewModel
import unnamed.TacAccountManager
import unnamed.ViewFinder

class MyOrderActivity : BaseActivity<ViewBinding>() {

    /**
     * Assigned in initView; initListener and continueOrder both use it, so initView has to have
     * run before them.
     */
    lateinit var adapter: MultiTypeAdapter
    lateinit var viewModel: PaymentPollViewModel

    /**
     * Starts at 1; loadData sets it to 0 before each launch.
     */
    val pageIndex = AtomicInteger(1)

    init {
        // 读取当前登录用户的 ID，结果未被使用
        TacAccountManager.currentAccount?.user?.user_id
    }

    /**
     * An override may narrow its return type, so this one returns ActivityPayMyOrderBinding
     * directly; the root must still be a LinearLayout for the cast below.
     */
    override fun getViewBinding(inflater: LayoutInflater): ActivityPayMyOrderBinding? {
        val view: View = inflater.inflate(R.layout.activity_pay_my_order, null, false)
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
                    return ActivityPayMyOrderBinding(view as LinearLayout, recyclerView, refreshLayout, tacHeader)
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun initListener() {
        HeaderBinder.bind((binding as ActivityPayMyOrderBinding).tacHeader, this)
        // A click on an unpaid order continues its payment.
        adapter.itemClickListener = object : AdapterListener {
            override fun onItemClick(position: Int) = continueOrder(position)
        }
        // The error row's retry loads the first page again.
        adapter.pendingRunnable = Runnable { loadData(false) }
        (binding as ActivityPayMyOrderBinding).refreshLayout.setOnRefreshListener(MyOrderListener(this))
        (binding as ActivityPayMyOrderBinding).refreshLayout.setOnLoadMoreListener(MyOrderListener(this))
    }

    override fun initView() {
        (binding as ActivityPayMyOrderBinding).recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val orderAdapter = MultiTypeAdapter(3.toByte())
        AppUtils3.enableAndRefresh(orderAdapter)
        adapter = orderAdapter
        (binding as ActivityPayMyOrderBinding).recyclerView.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The default provider key, so this instance is shared with default lookups on this store.
        viewModel = ViewModelProvider(this)[PaymentPollViewModel::class.java]
        loadData(false)
    }

    /** Loads the first page again (a refresh); later pages come through OrderPaymentCollector. */
    fun loadData(showLoading: Boolean) {
        // Reset synchronously, so the value is already 0 when the collector coroutine starts
        // running.
        pageIndex.set(0)
        if (showLoading) showLoading()
        // OrderPaymentCollector is passed as the launch block, so it runs as a suspend block with
        // a CoroutineScope receiver and is cancelled with the lifecycle scope; it receives this
        // activity and showLoading.
        lifecycleScope.launch(block = OrderPaymentCollector(this, showLoading))
    }

    /** Shows one page of orders (page 1 replaces the list) and ends the refresh or load-more. */
    fun showOrders(data: PayOrderListData, page: Int) {
        val refreshLayout = (binding as ActivityPayMyOrderBinding).refreshLayout
        // Both indicators are ended whichever one started the load, since this method is not told
        // whether a refresh or a load-more produced the page.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        refreshLayout.setEnableLoadMore(data.pagination.hasMore)
        // Example: page 1 (or 0) replaces all rows, while page 2 is appended after the existing
        // rows and passes the page's hasMore to addItems.
        if (page <= 1) {
            adapter.setItems(data.list.toMutableList())
        } else {
            adapter.addItems(data.list.toMutableList(), data.pagination.hasMore)
        }
    }

    /**
     * An unpaid order (no pay time) is paid again: a past-paper order on PayPastPaperActivity, any
     * other on PayActivity with its product chosen (the pay type follows the role). Paid orders
     * do nothing.
     */
    fun continueOrder(position: Int) {
        // Returns without action when position is outside the list or when the row there is not a
        // PayOrderListItem.
        val item = adapter.items.getOrNull(position) as? PayOrderListItem ?: return
        // A non-empty pay_time marks the order as paid, so nothing is opened for it.
        if (item.pay_time.isNotEmpty()) return
        val paperId = item.past_purchase.past_id
        val intent = if (paperId > 0) {
            Intent(this, PayPastPaperActivity::class.java).putExtra("paper_id", paperId)
        } else {
            // Example: a student's order with a non-empty con_json.paper gives 6, and an empty one
            // gives 5; a parent gets 4; anyone else gets 2 if first_send_count or thread_count is
            // above 0, otherwise 3. The role checks come first, so a student's counts are never
            // looked at.
            val type = when {
                TacAccountManager.isStudent() -> if (item.con_json.paper.isNotEmpty()) 6 else 5
                TacAccountManager.isParent() -> 4
                item.con_json.first_send_count > 0 || item.con_json.thread_count > 0 -> 2
                else -> 3
            }
            Intent(this, PayActivity::class.java).putExtra("type", type)
        }
        // selected_product_id is added to whichever intent was chosen, so the past-paper screen
        // receives it as well.
        startActivity(intent.putExtra("selected_product_id", item.product_id))
    }
}
