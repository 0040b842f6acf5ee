package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.renvenia.tac.ui.exam.activity.ExamDistributePaperActivity
import com.renvenia.tac.ui.exam.activity.ExamRedistributePaperActivity
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import com.renvenia.tac.ui.user_center.activity.MyInstitutionActivity
import com.renvenia.tac.ui.user_center.activity.MyStudentActivity

/**
 * Ends a failed load-more page: the nearest RefreshLayout above the list finishes its load-more
 * as failed, so the next pull asks for the page again.
 */
private fun BaseLoadMoreAdapter.loadMoreFail() {
    var parent = recyclerView?.parent
    while (parent is View) {
        if (parent is RefreshLayout) {
            parent.finishLoadMore(false)
            return
        }
        parent = parent.parent
    }
}

/**
 * kind picks both the target type and the action, and target is cast to match, so a kind paired
 * with the wrong target throws ClassCastException. Every kind except 8 returns Unit.
 */
class FinishRefreshSuspend(
    private val kind: Byte,
    private var target: Any?,
    private var refreshing: Boolean
) {
    /**
     * Uses kind 0, which ignores refreshing and simply reloads.
     */
    constructor(loader: ExamPaperLoader) : this(0, loader, false)

    /**
     * Uses kind 8, which needs no target because the collector argument supplies the data source.
     */
    constructor() : this(8, null, false)

    suspend operator fun invoke(collector: Any?, e: Any?): Any? {
        when (kind) {
            0.toByte() -> {
                val loader = target as ExamPaperLoader
                loader.load()
            }

            1.toByte() -> {
                val activity = target as ExamDistributePaperActivity
                // refreshing separates a failed pull-to-refresh, closed with a failure flag, from
                // a failed load-more page.
                if (refreshing) {
                    activity.binding.refreshLayout.finishRefresh(false)
                } else {
                    activity.adapter?.loadMoreFail()
                }
            }

            2.toByte() -> {
                val activity = target as ExamRedistributePaperActivity
                if (refreshing) {
                    activity.binding.refreshLayout.finishRefresh(false)
                } else {
                    activity.adapter?.loadMoreFail()
                }
            }

            3.toByte() -> {
                // A paged list fragment (refresh layout over a load-more list).
                val fragment = target as Fragment
                if (refreshing) {
                    // view is null once the view is gone, so nothing happens then.
                    fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.run { finishRefresh(false) }
                } else {
                    (fragment.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as BaseLoadMoreAdapter?)?.loadMoreFail()
                }
            }

            4.toByte() -> {
                val activity = target as MyInstitutionActivity
                if (refreshing) {
                    (activity.binding as ActivityMyInstitutionBinding).refreshLayout.finishRefresh(false)
                } else {
                    activity.adapter.loadMoreFail()
                }
            }

            5.toByte() -> {
                val activity = target as MyStudentActivity
                if (refreshing) {
                    activity.binding.refreshLayout.finishRefresh(false)
                } else {
                    activity.adapter.loadMoreFail()
                }
            }

            6.toByte() -> {
                val activity = target as NotificationsActivity
                if (refreshing) {
                    (activity.binding as ActivityNotificationsBinding).refreshLayout.finishRefresh(false)
                } else {
                    activity.adapter.loadMoreFail()
                }
            }

            7.toByte() -> {
                val fragment = target as PostRankFragment
                if (refreshing) {
                    fragment.binding?.run { refreshLayout.finishRefresh(false) }
                } else {
                    // The rank list has no load-more state of its own; the refresh layout ends
                    // the page as failed.
                    fragment.binding?.run { refreshLayout.finishLoadMore(false) }
                }
            }

            8.toByte() -> {
                // The first argument is the source's load step itself; its result is passed
                // through unchanged
                @Suppress("UNCHECKED_CAST")
                return (collector as suspend () -> Any?).invoke()
            }

            9.toByte() -> {
                val fragment = target as RefreshListFragment
                if (refreshing) {
                    fragment.binding?.refreshLayout?.finishRefresh(false)
                } else {
                    // The list has no load-more state of its own; the refresh layout ends the
                    // page as failed.
                    fragment.binding?.refreshLayout?.finishLoadMore(false)
                }
            }

            10.toByte() -> {
                // This kind only reacts to refresh failures and does nothing for load-more.
                if (refreshing) {
                    // A fragment whose page sits in a loading layout.
                    (target as Fragment).view?.findViewById<LoadingLayout>(R.id.loadingLayout)?.let { LoadingLayout.showError(it) }
                }
            }

            else -> {
                // Any kind above 10 lands here. On load-more failure it shows the loading layout's
                // error state instead of marking the adapter.
                // A fragment with a refresh layout and a loading layout.
                val view = (target as Fragment).view
                if (refreshing) {
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.run { finishRefresh(false) }
                } else {
                    view?.findViewById<LoadingLayout>(R.id.loadingLayout)?.let { LoadingLayout.showError(it) }
                }
            }
        }
        return Unit
    }
}
