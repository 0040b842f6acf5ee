package unnamed

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.ui.exam.activity.ExamDistributePaperActivity
import com.renvenia.tac.ui.exam.activity.ExamRedistributePaperActivity
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import com.renvenia.tac.ui.user_center.activity.MyInstitutionActivity
import com.renvenia.tac.ui.user_center.activity.MyStudentActivity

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
                val fragment = target as PagedListFragment
                if (refreshing) {
                    // binding is nullable, so nothing happens once the view is gone.
                    fragment.binding?.run { refreshLayout.finishRefresh(false) }
                } else {
                    fragment.adapter.loadMoreFail()
                }
            }

            4.toByte() -> {
                val activity = target as MyInstitutionActivity
                if (refreshing) {
                    activity.binding.refreshLayout.finishRefresh(false)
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
                    activity.binding.refreshLayout.finishRefresh(false)
                } else {
                    activity.adapter.loadMoreFail()
                }
            }

            7.toByte() -> {
                val fragment = target as PostRankFragment
                if (refreshing) {
                    fragment.binding?.run { refreshLayout.finishRefresh(false) }
                } else {
                    fragment.adapter.loadMoreFail()
                }
            }

            8.toByte() -> {
                // The first argument is the source itself; its result is passed through unchanged
                return (collector as DataSource).load()
            }

            9.toByte() -> {
                val fragment = target as RefreshListFragment
                if (refreshing) {
                    fragment.binding?.refreshLayout?.finishRefresh(false)
                } else {
                    fragment.adapter.loadMoreFail()
                }
            }

            10.toByte() -> {
                // This kind only reacts to refresh failures and does nothing for load-more.
                if (refreshing) {
                    (target as LoadingFragment).binding?.let { LoadingLayout.showError(it.loadingLayout) }
                }
            }

            else -> {
                // Any kind above 10 lands here. On load-more failure it shows the loading layout's
                // error state instead of marking the adapter.
                val binding = (target as RefreshLoadingFragment).binding
                if (refreshing) {
                    binding?.run { refreshLayout.finishRefresh(false) }
                } else {
                    binding?.let { LoadingLayout.showError(it.loadingLayout) }
                }
            }
        }
        return Unit
    }
}
