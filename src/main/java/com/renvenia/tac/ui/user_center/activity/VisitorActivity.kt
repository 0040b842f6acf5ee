/*
 * Shows a paged, vertically scrolling list of visitors fetched through FansViewModel.searchFans
 * for the current account's user id, with pull-to-refresh and load-more on a SmartRefreshLayout.
 * initView creates the lateinit adapter. initListener then wires it to the header, the refresh
 * layout and VisitorActivityListener instances. initData obtains the view models and then loads
 * page 1. loadData runs in the lifecycle coroutine scope and records the requested page in
 * pageCounter only when the load succeeds, so load-more asks for the page after the last one that
 * arrived.
 */
package com.renvenia.tac.ui.user_center.activity

import android.os.Bundle
import android.view.LayoutInflater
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
import unnamed.AppUtils3
import unnamed.BaseActivity
import unnamed.FansViewModel
import unnamed.HeaderBinder
import unnamed.StudyDataRepository
import unnamed.TacAccountManager
import unnamed.ThrowHelper
import unnamed.UserViewModel
import unnamed.ViewLookup
import unnamed.VisitorActivityListener
import unnamed.VisitorAdapter
import unnamed.VisitorBinding

/**
 * 谁看过我
 */
class VisitorActivity : BaseActivity<VisitorBinding>() {

    lateinit var adapter: VisitorAdapter

    var visitorViewModel: FansViewModel? = null

    private var viewModel: UserViewModel? = null

    /**
     * Starts at 1, the page initData loads; afterwards holds the last page that loaded
     * successfully.
     */
    val pageCounter = AtomicInteger(1)

    /**
     * Read once, when the activity object is constructed; if there is no current account or user
     * it is null, and loadData sends an empty string instead.
     */
    val userId = TacAccountManager.currentAccount?.user?.user_id

    override fun getViewBinding(inflater: LayoutInflater): VisitorBinding? {
        // The root is later cast to LinearLayout, so the layout's root must be one or the cast
        // throws.
        val view = inflater.inflate(R.layout.activity_vistor, null, false)
        // id of the first required child that could not be found
        var missingId = R.id.recyclerView
        // Each lookup sets missingId first, so a missing tacHeader, for example, produces a
        // message carrying tacHeader's resource name.
        val recyclerView = ViewLookup.findView(R.id.recyclerView, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.refreshLayout
            val refreshLayout = ViewLookup.findView(R.id.refreshLayout, view) as SmartRefreshLayout?
            if (refreshLayout != null) {
                missingId = R.id.tacHeader
                val tacHeader = ViewLookup.findView(R.id.tacHeader, view) as TacHeader?
                if (tacHeader != null) {
                    return VisitorBinding(view as LinearLayout, recyclerView, refreshLayout, tacHeader)
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun initListener() {
        HeaderBinder.bind(binding.tacHeader, this)

        // Reloads page 1, replacing the list rather than appending to it.
        adapter.pendingRunnable = Runnable { loadData(false) }
        binding.refreshLayout.setOnRefreshListener(VisitorActivityListener(this))
        binding.refreshLayout.setOnLoadMoreListener(VisitorActivityListener(this))
        adapter.itemListener = VisitorActivityListener(this)

        adapter.clickListener = StudyDataRepository(this, 18)
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Must run before initListener, which assigns this adapter's listeners; otherwise the
        // lateinit access throws.
        adapter = VisitorAdapter().apply { AppUtils3.enableAndRefresh(this) }

        binding.recyclerView.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must be set before loadData runs, since loadData dereferences it with !! and would throw
        // a NullPointerException.
        visitorViewModel = ViewModelProvider(this)[FansViewModel::class.java]
        viewModel = ViewModelProvider(this)[UserViewModel::class.java]
        loadData(false)
    }

    fun loadData(isRefresh: Boolean) {
        lifecycle.coroutineScope.launch {
            // isRefresh true (load more) asks for the page after the last one shown.
            val page = if (isRefresh) pageCounter.get() + 1 else 1
            loadNetData(
                showLoading = false,
                loadData = { visitorViewModel!!.searchFans(page, userId.orEmpty(), it) },
                onError = {
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                },
            ) {
                // With pageCounter at 2, a successful load-more sets 3; a failure leaves 2, so the
                // retry asks for page 3 again.
                pageCounter.set(page)
                if (isRefresh) {
                    // The second argument shows the "no more" footer.
                    adapter.addItems(it.list, !it.pagination.hasMore)
                    binding.refreshLayout.finishLoadMore()
                    // Turns load-more off when the response reports no further pages.
                    binding.refreshLayout.setEnableLoadMore(it.pagination.hasMore)
                } else {
                    binding.refreshLayout.finishRefresh()
                    adapter.setItemsAndFinishLoad(it.list, it.pagination.hasMore)
                }
            }
        }
    }

    companion object {
        const val TAG = "TAC-VisitorActivity"
    }
}
