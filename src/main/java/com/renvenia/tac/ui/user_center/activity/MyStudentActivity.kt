/*
 * Shows a paged, vertically scrolling list of students loaded through UserViewModel.getMyStudent,
 * with pull-to-refresh and load-more on a SmartRefreshLayout. initView must run before
 * initListener, because initListener sets listeners on the lateinit adapter that initView creates.
 * initData must set viewModel before loadData runs. Both refresh and load-more go through
 * loadData, which fetches one page in the lifecycle coroutine scope. It stores the page number in
 * pageCounter only on success, so the next load-more asks for the page after the last one that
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
import unnamed.ExamFansRepository
import unnamed.HeaderBinder
import unnamed.MyStudentAdapter
import unnamed.MyStudentBinding
import unnamed.MyStudentListener
import unnamed.ThrowHelper
import unnamed.UserViewModel
import unnamed.ViewLookup

/**
 * 我的学生
 */
class MyStudentActivity : BaseActivity<MyStudentBinding>() {

    /**
     * Starts at 1; holds the last page shown.
     */
    val pageCounter = AtomicInteger(1)

    lateinit var viewModel: UserViewModel

    lateinit var adapter: MyStudentAdapter

    override fun getViewBinding(inflater: LayoutInflater): MyStudentBinding? {
        // Inflated with no parent; the root is later cast to LinearLayout, so a layout with
        // another root type fails with a ClassCastException.
        val view = inflater.inflate(R.layout.activity_my_student, null, false)
        // id of the first required child that could not be found
        var missingId = R.id.recyclerView
        // The three lookups run in order, and missingId moves ahead before each one; if, say,
        // refreshLayout is absent, the message names refreshLayout and tacHeader is never looked
        // up.
        val recyclerView = ViewLookup.findView(R.id.recyclerView, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.refreshLayout
            val refreshLayout = ViewLookup.findView(R.id.refreshLayout, view) as SmartRefreshLayout?
            if (refreshLayout != null) {
                missingId = R.id.tacHeader
                val tacHeader = ViewLookup.findView(R.id.tacHeader, view) as TacHeader?
                if (tacHeader != null) {
                    return MyStudentBinding(view as LinearLayout, recyclerView, refreshLayout, tacHeader)
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun initListener() {
        HeaderBinder.bind(binding.tacHeader, this)

        // The adapter's pending action reloads from page 1, the same call initData makes, so it
        // replaces the list rather than appending to it.
        adapter.pendingRunnable = Runnable { loadData(false) }
        binding.refreshLayout.setOnRefreshListener(MyStudentListener(this))
        binding.refreshLayout.setOnLoadMoreListener(MyStudentListener(this))
        adapter.itemListener = MyStudentListener(this)

        adapter.clickListener = ExamFansRepository(27, this)
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The adapter is created here, so initListener, which assigns its listeners, fails with an
        // uninitialized lateinit if it runs first.
        adapter = MyStudentAdapter().apply { AppUtils3.enableAndRefresh(this) }

        binding.recyclerView.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[UserViewModel::class.java]
        loadData(false)
    }

    fun loadData(isRefresh: Boolean) {
        // The coroutine is tied to the activity's lifecycle scope, so a request still running when
        // the activity is destroyed is cancelled.
        lifecycle.coroutineScope.launch {
            // isRefresh true (load more) asks for the page after the last one shown.
            val page = if (isRefresh) pageCounter.get() + 1 else 1
            loadNetData(
                showLoading = false,
                loadData = { viewModel.getMyStudent(page, it) },
                onError = {
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                },
            ) {
                // Set only on success: with pageCounter at 3, a failed load-more leaves it at 3,
                // so the next attempt asks for page 4 again; a successful refresh sets it back to
                // 1.
                pageCounter.set(page)
                if (isRefresh) {
                    // The second argument shows the "no more" footer.
                    adapter.addItems(it.list.toMutableList(), !it.pagination.hasMore)
                    binding.refreshLayout.finishLoadMore()
                    // Load-more is turned off when hasMore is false, so the layout stops asking
                    // for further pages.
                    binding.refreshLayout.setEnableLoadMore(it.pagination.hasMore)
                } else {
                    binding.refreshLayout.finishRefresh()
                    adapter.setItemsAndFinishLoad(it.list.toMutableList(), it.pagination.hasMore)
                }
            }
        }
    }
}
