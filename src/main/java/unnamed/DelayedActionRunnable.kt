/*
 * Runs one deferred action on target, picked by kind, so one Runnable type can be posted for many
 * screens and widgets. Each branch casts target to the type its kind expects, so a mismatched pair
 * throws ClassCastException only when run() executes, not when the runnable is built. Most
 * branches reload a list, relayout a view or pass the target to a static helper. Any kind outside
 * 0 to 28 falls to UserListFragment2.fetchData(false).
 */
package unnamed

import android.os.Handler
import android.view.ViewGroup
import android.widget.EditText
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.ui.user_center.activity.AddFriendActivity
import com.renvenia.tac.ui.user_center.activity.BlackoutListActivity
import com.renvenia.tac.ui.user_center.activity.VisitorActivity
import com.renvenia.tac.upgrade.service.AppUpgradeDownloadService
import com.google.android.material.carousel.CarouselLayoutManager
import com.hyphenate.easeui.base.ChatUIKitBaseActivity
import com.hyphenate.easeui.common.ChatListenersWrapper
import com.hyphenate.easeui.common.helper.ChatUIKitVoiceRecorder
import com.hyphenate.easeui.feature.chat.controllers.ChatUIKitMessageMultipleSelectController
import com.hyphenate.easeui.feature.chat.urlpreview.ChatUIKitMessageUrlPreview
import com.hyphenate.easeui.feature.chat.urlpreview.`ChatUIKitMessageUrlPreview$checkPreview$1$2$1$2`
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitVoiceRecorderDialog
import com.hyphenate.easeui.feature.chat.widgets.`ChatUIKitVoiceRecorderDialog$initListener$2`
import com.hyphenate.easeui.feature.conversation.ChatUIKitConversationListFragment
import com.kizitonwose.calendar.view.CalendarView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

class DelayedActionRunnable(
    val target: Any?,
    val kind: Byte
) : Runnable {

    override fun run() {
        when (kind.toInt()) {
            0 -> (target as AddFriendActivity).searchUsers(false)
            1 -> {
                // Turns off every child that is attached right now so the list stops taking taps;
                // rows attached after this pass keep their own state.
                val group: ViewGroup = target as NoScrollRecyclerView
                val childCount = group.childCount
                for (i in 0 until childCount) {
                    val child = group.getChildAt(i)
                    child.isEnabled = false
                    child.isClickable = false
                }
            }
            2 -> {
                val host = target as ScrollTargetHost
                val scrollView = host.scrollView
                // Each scroll delta is the target minus the current offset. With the anchor at y
                // 900 and scrollY at 300, the view scrolls down 600 over 250 ms, and any
                // horizontal offset goes back to 0.
                val y = host.anchorView.y.toInt()
                scrollView.smoothScrollBy(0 - scrollView.scrollX, y - scrollView.scrollY, 250)
            }
            3 -> {
                @Suppress("UNUSED_VARIABLE")
                val handler: Handler = MainThreadHandler.mainHandler
            }
            4 -> {
                val service = target as AppUpgradeDownloadService
                // Runs as the download timeout, as the log text says: it logs, shows the failure
                // string to the user, then stops the download with false.
                Logger.log("AppUpgradeDownloadService", "download timeout after 1800000ms, stopping service")
                ToastUtils.showToast(0, service.getString(R.string.app_update_download_failed))
                service.stopDownload(false)
            }
            5 -> {
                val adapter = target as BaseLoadMoreAdapter
                // The loading state is shown before the queued runnable runs; when pendingRunnable
                // is null, only the state changes.
                adapter.showLoadingState()
                adapter.pendingRunnable?.run()
            }
            6 -> (target as BlackoutListActivity).loadBlackoutList(false)
            7 -> BorderedTableLayout.adjustCellWidths(target as BorderedTableLayout)
            8 -> (target as RecyclerView.LayoutManager).requestLayout()
            9 -> (target as CalendarView).notifyCalendarChanged()
            10 -> (target as CarouselLayoutManager).requestLayout()
            11 -> ChatListenersWrapper.b(target as List<*>)
            12 -> ChatUIKitBaseActivity.m(target as EditText)
            13 -> ChatUIKitConversationListFragment.v(target as ChatUIKitConversationListFragment)
            14 -> ChatUIKitMessageMultipleSelectController.b(target as ChatUIKitMessageMultipleSelectController)
            15 -> `ChatUIKitMessageUrlPreview$checkPreview$1$2$1$2`.a(target as ChatUIKitMessageUrlPreview)
            16 -> ChatUIKitVoiceRecorder.a(target as ChatUIKitVoiceRecorder)
            17 -> `ChatUIKitVoiceRecorderDialog$initListener$2`.a(target as ChatUIKitVoiceRecorderDialog)
            18 -> (target as RecordListFragment3).loadData(false)
            19 -> (target as RecordListFragment).loadData(false)
            20 -> (target as UserListFragment).loadData(false)
            21 -> (target as MyCoursesFragment).loadData(false)
            22 -> {
                val fragment = target as SubjectListFragment
                // Launches the fragment's load in the scope obtained from its lifecycle; run()
                // does not wait for the launched block.
                LifecycleScopes.coroutineScope(fragment.lifecycle).launch(block = LifecycleLaunchBlock(fragment, null, 9))
            }
            23 -> {
                val fragment = target as FallbackExecutor
                LifecycleScopes.coroutineScope(fragment.lifecycle).launch(block = LifecycleLaunchBlock(fragment, null, 10))
            }
            24 -> (target as VisitorActivity).loadData(false)
            25 -> {
                val holder = target as PendingTaskHolder
                val task = holder.task
                // Runs the held task at most once per assignment. Clearing it afterwards means a
                // repeat post finds null and does nothing, but a task that throws stays set.
                if (task != null) {
                    task.run()
                    holder.task = null
                }
            }
            26 -> (target as DiscoverPostAdapter).reportVisibleAdExposures()
            27 -> PostPresenter.fetchData(target as ArrayList<*>, 4)
            28 -> (target as PostListController).refresh()
            else -> (target as UserListFragment2).fetchData(false)
        }
    }
}
