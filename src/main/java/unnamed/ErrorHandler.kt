/*
 * Serves as a flow's catch handler: the catch step calls it with the collector and the error, and
 * invoke passes the error to handle with a null annotation. handle records the error in exception,
 * then switchId picks one branch, which casts target to one screen type. Most branches end that
 * screen's loading state, then log the error, show it in a toast, dialog or error layout, or
 * report it through FailureReporter.
 */
package unnamed

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.R
import androidx.fragment.app.Fragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.flow.FlowCollector
import com.renvenia.tac.ui.exam.activity.ExamAllPastPapersActivity
import com.renvenia.tac.ui.institution.activity.AddAdminActivity
import com.renvenia.tac.ui.institution.activity.MyAdminActivity
import com.renvenia.tac.ui.parent.ui.activity.BindChildActivity
import com.renvenia.tac.ui.post.activity.PostActivity
import com.renvenia.tac.ui.student.ui.activity.ModifySystemActivity
import com.renvenia.tac.ui.user_center.activity.BlackoutListActivity
import com.renvenia.tac.ui.user_center.activity.DeleteUserActivity
import com.renvenia.tac.ui.user_center.activity.FansDataAnalysisActivity
import com.renvenia.tac.ui.user_center.activity.FeedBackActivity
import com.renvenia.tac.ui.user_center.activity.PersonalActivity
import com.renvenia.tac.ui.user_center.activity.PersonalEditNicknameActivity
import com.renvenia.tac.ui.user_center.activity.PersonalSignatureActivity
import com.renvenia.tac.ui.user_center.activity.SettingsActivity

/**
 * 按 switchId 分派的 Flow 异常处理：结束加载状态、记录日志并提示错误信息。
 */
class ErrorHandler(
    private val switchId: Byte,
    private val target: Any?,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    /**
     * Holds the throwable from the latest handle call. It is set before the switch runs, so it is
     * already set if a branch's cast throws.
     */
    var exception: Throwable? = null

    /** The form a flow's catch step is built with: target, an unused continuation, the id. */
    constructor(target: Any?, @Suppress("UNUSED_PARAMETER") continuation: Any?, switchId: Int) :
        this(switchId.toByte(), target)

    /**
     * Nothing is emitted to the collector and nothing is rethrown, so the caught flow finishes
     * without a fallback value. annotation is null on this path, and FailureReporter.report
     * receives that null.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        handle(error, null)
    }

    /**
     * 处理一次异常；[annotation] 为协程恢复时传入的结果。
     */
    fun handle(t: Throwable, annotation: Any?) {
        exception = t
        // switchId fixes the target type. A target of any other type makes the branch's cast throw
        // ClassCastException. Ids outside 0..21 fall to the last branch, a fragment that hides its loading dialog.
        when (switchId.toInt()) {
            // Branch 0 hides loading before it logs and toasts, so a failing log or toast still
            // leaves the spinner dismissed.
            0 -> {
                val obj = target as AddAdminActivity
                obj.hideLoading()
                AppLog.logException("AddAdminActivity", t)
                ToastUtils.show(0, t.message)
            }
            1 -> {
                val obj = target as BindChildActivity
                obj.hideLoading()
                ToastUtils.show(0, t.message)
            }
            2 -> {
                val obj = target as BlackoutDialog
                // The dialog's userId is read for the log before dismiss is called.
                AppLog.logInfo("BlackoutDialogFragment", "blackout userId=" + obj.userId + " failed: " + t.message)
                // The dialog (which shows no loading dialog of its own) is dismissed, so it does
                // not stay open after the failure.
                obj.dismiss()
                ToastUtils.show(0, t.message)
            }
            3 -> {
                val obj = target as BlackoutListActivity
                obj.hideLoading()
                ToastUtils.show(0, t.message)
            }
            4 -> {
                val obj = target as UserListFragment
                obj.hideLoading()
                ToastUtils.show(0, t.message)
            }
            // Branches 5, 14 and 21 report through FailureReporter and hide loading. They show no
            // toast of their own.
            5 -> {
                FailureReporter.report(annotation, t, 0)
                val obj = target as DeleteUserActivity
                obj.hideLoading()
            }
            // Branch 6 logs at ERROR level with the fixed text "getPapers error." and keeps the
            // throwable as the log's cause.
            6 -> {
                AppLog.log(LogLevel.ERROR, "ExamAllPastPapersActivity", "getPapers error.", t)
                ToastUtils.show(0, t.message)
                val obj = target as ExamAllPastPapersActivity
                // The error is shown in both loading layouts, the page's and the list's.
                LoadingLayout.showError(((obj.binding as ActivityStudentExamAllPastBinding).loadingLayout))
                LoadingLayout.showError((obj.binding as ActivityStudentExamAllPastBinding).loadingLayoutContent)
            }
            // Branch 7 only logs and shows the page's error layout. It shows no toast and hides no
            // loading dialog.
            7 -> {
                val msg = t.message
                AppLog.error("DataAnalysisActivity", "getFansDistribution: " + msg)
                val obj = target as FansDataAnalysisActivity
                LoadingLayout.showError(((obj.binding as ActivityDataAnalysisBinding).loadingLayout))
            }
            8 -> {
                AppLog.log(LogLevel.INFO, "FeedBackErrorActivity", "postReport error: " + t.message, null)
                val obj = target as FeedBackActivity
                obj.hideLoading()
                // A null message shows no dialog, so the user sees only that loading stopped.
                val msg = t.message
                if (msg != null) {
                    val builder = AlertDialogBuilder(obj)
                    builder.title = obj.getString(R.string.common_tips)
                    builder.message = msg
                    // The cancel button gets an empty label and listener id 18. The confirm button
                    // gets a null label and a listener that holds the activity.
                    builder.setCancelButton("", DialogCancelListener(18))
                    builder.setConfirmButton(null, FeedBackFinisher(obj, 0))
                    builder.build().show()
                }
            }
            9 -> {
                val obj = target as ParentNotBindChildFragment
                obj.hideLoading()
                // A null message is replaced here, so the toast and the error log both get a
                // non-null string.
                val msg = t.message ?: "unknow error."
                ToastUtils.show(0, msg)
                AppLog.logError("ParentNotBindChildFragment", msg)
            }
            10 -> {
                // Branch 10 treats target as an optional callback. A null target skips the call,
                // and only the exception is logged.
                val it = target as (() -> kotlin.Unit)?
                it?.invoke()
                AppLog.logException("StudentFragment1StudyCenter", t)
            }
            11 -> {
                val obj = target as StudyCenterFragment
                obj.hideLoading()
                ToastUtils.show(0, t.message)
                AppLog.logException("StudentFragment1StudyCenter", t)
            }
            12 -> {
                FailureReporter.report(annotation, t, 0)
                val obj = target as SubjectCommentFragment
                // Steps the page index back by one, for example from 3 to 2, after a failed page
                // load.
                obj.pageIndex.decrementAndGet()
                val view = obj.binding
                // A null binding skips this call. Otherwise load-more ends as failed.
                view?.refreshLayout?.finishLoadMore(false)
            }
            13 -> {
                // A null adapter skips the empty state, but the exception is still logged.
                AppLog.logException("MistakeOverviewFragment", t)
                (target as SubjectFragment).adapter?.showEmptyState()
            }
            14 -> {
                FailureReporter.report(annotation, t, 0)
                val obj = target as ModifySystemActivity
                obj.hideLoading()
            }
            15 -> {
                val obj = target as MyAdminActivity
                obj.hideLoading()
                AppLog.logException("MyAdminActivity", t)
                ToastUtils.show(0, t.message)
            }
            16 -> {
                val obj = target as PersonalActivity
                obj.hideLoading()
                ToastUtils.show(0, t.message)
            }
            17 -> {
                val obj = target as PersonalEditNicknameActivity
                obj.hideLoading()
                ToastUtils.show(0, t.message)
            }
            18 -> {
                val obj = target as PersonalSignatureActivity
                obj.hideLoading()
                ToastUtils.show(0, t.message)
            }
            19 -> {
                val obj = target as PostActivity
                obj.hideLoading()
                // A missing account or user gives a null role, and a null role takes the toast
                // path.
                val role = UserSession.account?.user?.role
                // 机构账号遇到错误码 1503 时交给页面处理，其余情况直接提示
                if (role == "institution" && t is ApiException && t.code == 1503) {
                    obj.showPayDialog()
                } else {
                    ToastUtils.show(0, t.message)
                }
            }
            20 -> {
                FailureReporter.report(annotation, t, 0)
                // A paged list fragment: its refresh layout ends the load-more as failed.
                val obj = target as Fragment
                // A fragment without a view gives null here, and finishLoadMore is skipped.
                val view = obj.view?.findViewById<android.view.View>(R.id.refreshLayout) as RefreshLayout?
                view?.finishLoadMore(false)
            }
            21 -> {
                FailureReporter.report(annotation, t, 0)
                val obj = target as SettingsActivity
                obj.hideLoading()
            }
            else -> {
                // The cast accepts any BaseViewBindingFragment subtype.
                val obj = target as BaseViewBindingFragment<*>
                obj.hideLoading()
                ToastUtils.show(0, t.message)
            }
        }
    }
}
