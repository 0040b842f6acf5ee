package com.renvenia.tac.ui.message.activity

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.tac.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import unnamed.ActivityNotificationsBinding
import unnamed.AppCommonUtils
import unnamed.AppUtils3
import unnamed.AppViewBinding
import unnamed.BaseActivity
import unnamed.DownloadViewModel
import unnamed.EventsViewModel
import unnamed.ExamDownloadManager
import unnamed.ExamPaperLauncher
import unnamed.ExceptionUtils
import unnamed.HeaderBinder
import unnamed.LifecycleHelper
import unnamed.LogUtils
import unnamed.NotificationsAdapter
import unnamed.NotificationsListCallbacks
import unnamed.PagedResourceViewModel
import unnamed.TacAccountManager
import unnamed.UserViewModel
import unnamed.ViewLookup

class NotificationsActivity : BaseActivity<ViewBinding>() {

    lateinit var viewModel: PagedResourceViewModel
    lateinit var notificationViewModel: UserViewModel
    lateinit var downloadViewModel: DownloadViewModel

    lateinit var examCenterViewModel: EventsViewModel

    var lifecycleHelper: LifecycleHelper? = null
    var downloadManager: ExamPaperLauncher? = null
    /**
     * Read once at construction. It is null with no signed-in account and ignores later account
     * changes.
     */
    val userId = TacAccountManager.currentAccount?.user?.user_id
    /**
     * Shared by reference with the view model. It lives in the activity, so recreation resets it
     * to 1.
     */
    val pageNumber = AtomicInteger(1)

    /**
     * Built at construction rather than in initView, so initListener can use it regardless of init
     * order.
     */
    val adapter = NotificationsAdapter(2).apply {
        AppUtils3.enableAndRefresh(this)
    }

    override fun getViewBinding(layoutInflater: LayoutInflater): AppViewBinding? {
        // Each lookup first sets missingId to the ID it is about to check. On the first lookup
        // that returns null, the message therefore names exactly that view, and later views are
        // not checked.
        val view = layoutInflater.inflate(R.layout.activity_notifications, null, false)
        var missingId = R.id.recyclerView
        val recyclerView = ViewLookup.findChildViewById(R.id.recyclerView, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.refreshLayout
            val refreshLayout = ViewLookup.findChildViewById(R.id.refreshLayout, view) as SmartRefreshLayout?
            if (refreshLayout != null) {
                missingId = R.id.tacHeader
                val tacHeader = ViewLookup.findChildViewById(R.id.tacHeader, view) as TacHeader?
                if (tacHeader != null) {
                    // The layout root is cast to LinearLayout, so any other root type throws
                    // ClassCastException here.
                    return ActivityNotificationsBinding(view as LinearLayout, recyclerView, refreshLayout, tacHeader)
                }
            }
        }
        ExceptionUtils.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // Reached only if fail returns, in which case the caller receives a null binding.
        return null
    }

    override fun initView() {
        (getBinding() as ActivityNotificationsBinding).recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        (getBinding() as ActivityNotificationsBinding).recyclerView.adapter = adapter
    }

    override fun initListener() {
        HeaderBinder.bind((getBinding() as ActivityNotificationsBinding).tacHeader, this)

        AppCommonUtils.setScaleClickListener(
            (getBinding() as ActivityNotificationsBinding).tacHeader.binding.titleView as TextView, 0.94f
        ) {

        }

        adapter.emptyViewHolderFactory = NotificationsListCallbacks(this)
        adapter.pendingRunnable = Runnable {
        }
        // pull-to-refresh and load-more callbacks
        (getBinding() as ActivityNotificationsBinding).refreshLayout.setOnRefreshListener(NotificationsListCallbacks(this))
        (getBinding() as ActivityNotificationsBinding).refreshLayout.setOnLoadMoreListener(NotificationsListCallbacks(this))
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(
            this,
            AppUtils3.getViewModelFactory(this)
        ).get(PagedResourceViewModel::class.java)
        notificationViewModel =
            ViewModelProvider(this, AppUtils3.getViewModelFactory(this)).get(
                UserViewModel::class.java
            )
        downloadViewModel =
            ViewModelProvider(this, AppUtils3.getViewModelFactory(this)).get(
                DownloadViewModel::class.java
            )
        examCenterViewModel =
            ViewModelProvider(this, AppUtils3.getViewModelFactory(this))[EventsViewModel::class.java]
        // Both helpers take examCenterViewModel, so it has to be obtained before they are built.
        lifecycleHelper = LifecycleHelper(this, examCenterViewModel)
        downloadManager = ExamPaperLauncher(this,examCenterViewModel, this.supportFragmentManager)

        loadData(false)
    }
    /**
     * Helpers are released before super.onDestroy. The fields are nulled so a repeated call skips
     * both blocks.
     */
    override fun onDestroy() {
        lifecycleHelper?.cleanUp()
        lifecycleHelper = null
        // Clean up download manager
        downloadManager?.let { launcher ->
            (launcher.downloader as ExamDownloadManager).cancelDownloads()
            LogUtils.i("ExamPaperLauncher", "Download manager cleaned up")
        }
        downloadManager = null
        super.onDestroy()
    }
    fun loadData(isRefresh: Boolean){
        // lifecycleScope cancels the load on destroy. viewModel is lateinit and must be set by
        // initData first.
        lifecycleScope.launch {
            viewModel.pagedLoadResources(
                this@NotificationsActivity,
                (getBinding() as ActivityNotificationsBinding).refreshLayout,
                adapter,
                pageNumber,
                userId,
                isRefresh
            )
        }
    }

}
