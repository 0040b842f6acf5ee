/*
 * Shows the notification inbox as a vertical list with load-more turned on and handles taps on its
 * rows. getViewBinding inflates the layout by hand and fails fast if a required view is missing.
 * initData sets up four view models and an ExamPaperLauncher, then starts the first load through
 * loadData, which pages through the view model like the other inbox screens. onNotificationClick
 * may first load a link request's state, then marks an unread row read on the server before
 * updating it locally, and onDestroy cancels the launcher's downloads.
 */
package com.renvenia.tac.ui.message.activity

import androidx.viewbinding.ViewBinding
import com.renvenia.tac.model.bean.message.NotificationItem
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
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import unnamed.ActivityNotificationsBinding
import unnamed.AppCommonUtils
import unnamed.AppViewBinding
import unnamed.BaseActivity
import unnamed.DownloadViewModel
import unnamed.ExamCenterViewModel
import unnamed.ExamDownloadManager
import unnamed.ExamPaperLauncher
import unnamed.HeaderBinder
import unnamed.LifecycleHelper
import unnamed.LogUtils
import unnamed.NotificationsAdapter
import unnamed.NotificationsListener
import unnamed.MessageViewModel
import unnamed.TacAccountManager
import unnamed.UserViewModel
import unnamed.ViewLookup

class NotificationsActivity : BaseActivity<ViewBinding>() {

    lateinit var viewModel: MessageViewModel
    lateinit var notificationViewModel: UserViewModel
    lateinit var downloadViewModel: DownloadViewModel

    lateinit var examCenterViewModel: ExamCenterViewModel

    var lifecycleHelper: LifecycleHelper? = null
    var downloadManager: ExamPaperLauncher? = null
    val userId = TacAccountManager.currentAccount?.user?.user_id
    /**
     * One counter object is shared by all loads, so page changes made by the view model carry
     * over.
     */
    val pageNumber = AtomicInteger(1)

    /**
     * Built at construction, unlike the lateinit adapters of the other inbox screens, so it exists
     * before any init method runs.
     */
    val adapter = NotificationsAdapter(2).apply {
        loadMoreEnabled = true
    }

    /** The view model of the inbox lists, under the name the list helpers use. */
    val messageViewModel: MessageViewModel
        get() = viewModel

    override fun getViewBinding(layoutInflater: LayoutInflater): AppViewBinding? {
        val view = layoutInflater.inflate(R.layout.activity_notifications, null, false)
        // missingId always names the view being looked up next, so the exception below reports the
        // first one not found; for example, with recyclerView present and refreshLayout absent it
        // reports R.id.refreshLayout.
        var missingId = R.id.recyclerView
        val recyclerView = ViewLookup.findChildViewById(R.id.recyclerView, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.refreshLayout
            val refreshLayout = ViewLookup.findChildViewById(R.id.refreshLayout, view) as SmartRefreshLayout?
            if (refreshLayout != null) {
                missingId = R.id.tacHeader
                val tacHeader = ViewLookup.findChildViewById(R.id.tacHeader, view) as TacHeader?
                if (tacHeader != null) {
                    // The root view is cast to LinearLayout, so the layout's root must be one.
                    return ActivityNotificationsBinding(view as LinearLayout, recyclerView, refreshLayout, tacHeader)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView() {
        (binding as ActivityNotificationsBinding).recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        (binding as ActivityNotificationsBinding).recyclerView.adapter = adapter
    }

    override fun initListener() {
        HeaderBinder.bind((binding as ActivityNotificationsBinding).tacHeader, this)

        AppCommonUtils.setScaleClickListener(
            (binding as ActivityNotificationsBinding).tacHeader.titleView, 0.94f
        ) {

        }

        adapter.emptyViewHolderFactory = NotificationsListener(this)
        adapter.pendingRunnable = Runnable {
        }
        // pull-to-refresh and load-more callbacks
        (binding as ActivityNotificationsBinding).refreshLayout.setOnRefreshListener(NotificationsListener(this))
        (binding as ActivityNotificationsBinding).refreshLayout.setOnLoadMoreListener(NotificationsListener(this))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Each view model is created before the launcher, and all of them exist before the first
        // load.
        viewModel = ViewModelProvider(this).get(MessageViewModel::class.java)
        notificationViewModel =
            ViewModelProvider(this).get(
                UserViewModel::class.java
            )
        downloadViewModel =
            ViewModelProvider(this).get(
                DownloadViewModel::class.java
            )
        examCenterViewModel =
            ViewModelProvider(this)[ExamCenterViewModel::class.java]
        // The paper launcher takes examCenterViewModel, so it has to be obtained before it is built.
        lifecycleHelper = LifecycleHelper()
        downloadManager = ExamPaperLauncher(this,examCenterViewModel, this.supportFragmentManager)

        // Runs last, after every view model and the launcher are set.
        loadData(false)
    }
    override fun onDestroy() {
        // The fields are cleared and downloads cancelled before super.onDestroy runs.
        lifecycleHelper = null
        // Clean up download manager
        downloadManager?.let { launcher ->
            (launcher.downloadManager as ExamDownloadManager).cancelDownloads()
            LogUtils.i("ExamPaperLauncher", "Download manager cleaned up")
        }
        downloadManager = null
        super.onDestroy()
    }
    fun loadData(isRefresh: Boolean){
        lifecycleScope.launch {
            viewModel.pagedLoadResources(
                this@NotificationsActivity,
                (binding as ActivityNotificationsBinding).refreshLayout,
                adapter,
                pageNumber,
                userId,
                isRefresh
            )
        }
    }

    /** A tapped notification is marked read on the server and shown read. */
    suspend fun onNotificationClick(position: Int) {
        // A position outside the list yields null from getOrNull, and the tap is ignored.
        val item = adapter.items.getOrNull(position) as NotificationItem? ?: return
        // A link request's row loads the request's state into the accept/decline collector.
        if (item.invitation_id > 0) runCatching { notificationViewModel.getRelationStatus(item.invitation_id) }.onFailure { if (it is CancellationException) throw it; LogUtils.w("NotificationsActivity", "relation status failed: ${it.message}") }.onSuccess { unnamed.NotificationActionCollector(0, this, item).emit(it) }
        // The link-request lookup above runs even for rows already read; here a row with is_read 1
        // stops, while is_read 0 goes on to be marked read. Inside that lookup a
        // CancellationException is rethrown so cancellation still stops the coroutine, and any
        // other failure is only logged.
        if (item.is_read != 0) return
        try {
            viewModel.markRead(0, item.id.toString())
            // is_read changes only after markRead returns, so a failed call leaves the row unread
            // and a later tap tries again.
            item.is_read = 1
            // Redraws only this row so it shows as read.
            adapter.notifyItemChanged(position)
        } catch (e: Exception) {
            LogUtils.w("NotificationsActivity", "mark read failed: ${e.message}")
        }
    }

    companion object {
        /** The page the list starts at. */
        const val INITIAL_PAGE = 1
    }
}
