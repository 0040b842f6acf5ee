package unnamed

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.R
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
) {
    var exception: Throwable? = null

    /**
     * 处理一次异常；[annotation] 为协程恢复时传入的结果。
     */
    fun handle(t: Throwable, annotation: Any?) {
        // Stored before the dispatch, so the throwable is recorded even when a cast below throws.
        exception = t
        // switchId fixes the target type. A target of any other type makes the branch's cast throw
        // ClassCastException. Ids outside 0..21 fall to the ContentFragment branch.
        when (switchId.toInt()) {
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
                val obj = target as BlackoutDialogFragment
                AppLog.logInfo("BlackoutDialogFragment", "blackout userId=" + obj.userId + " failed: " + t.message)
                // Both the loading dialog and the fragment are dismissed, so neither stays open
                // after the failure.
                obj.loadingDialog.value.dismiss()
                obj.dismiss()
                ToastUtils.show(0, t.message)
            }
            3 -> {
                val obj = target as BlackoutListActivity
                obj.hideLoading()
                ToastUtils.show(0, t.message)
            }
            4 -> {
                val obj = target as ActionFragment
                obj.hideLoading()
                ToastUtils.show(0, t.message)
            }
            5 -> {
                // Ids 5, 12, 14, 20 and 21 pass the throwable and the resumption result to
                // FailureReporter and show no toast of their own.
                FailureReporter.report(annotation, t, 0)
                val obj = target as DeleteUserActivity
                obj.hideLoading()
            }
            6 -> {
                AppLog.log(LogLevel.ERROR, "ExamAllPastPapersActivity", "getPapers error.", t)
                ToastUtils.show(0, t.message)
                val obj = target as ExamAllPastPapersActivity
                // The error is shown in three places: the loading layout, errorView and the
                // adapter's failed-load state.
                LoadingLayout.showError(((obj.binding as ActivityStudentExamAllPastBinding).loadingLayout))
                (obj.binding as ActivityStudentExamAllPastBinding).errorView.visibility = android.view.View.VISIBLE
                obj.adapter?.showLoadFailed()
            }
            7 -> {
                val msg = t.message
                TagLog.logWithPrefix("getFansDistribution: ", msg, "DataAnalysisActivity")
                val obj = target as FansDataAnalysisActivity
                LoadingLayout.showError(((obj.binding as ActivityDataAnalysisBinding).loadingLayout))
            }
            8 -> {
                AppLog.log(LogLevel.INFO, "FeedBackErrorActivity", StringConcat.of("postReport error: ", t.message), null)
                val obj = target as FeedBackActivity
                obj.hideLoading()
                val msg = t.message
                // A null message skips the dialog. Then the only visible effect is the hidden
                // loading indicator.
                if (msg != null) {
                    val builder = TipDialogBuilder(obj)
                    builder.title = obj.getString(R.string.common_tips)
                    builder.message = msg
                    builder.setCancelButton("", SimpleClickAction(18))
                    TipDialogBuilder.setDefaultConfirm(builder, FeedBackClickAction(obj, 0))
                    builder.build().show()
                }
            }
            9 -> {
                val obj = target as ParentNotBindChildFragment
                obj.hideLoading()
                // A null message is replaced with fallback text, so the toast and the log always
                // get a string.
                val msg = t.message ?: "unknow error."
                ToastUtils.show(0, msg)
                AppLog.logError("ParentNotBindChildFragment", msg)
            }
            10 -> {
                // Here target is an optional callback rather than a page. When it is null, nothing
                // is invoked but the error is still logged.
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
                val obj = target as PagedListFragment
                // The failed page is taken back so the next load-more requests the same page
                // again. A null binding skips finishing the load-more.
                obj.currentPage.decrementAndGet()
                val view = obj.binding as RefreshListBinding?
                view?.refreshLayout?.finishLoadMore(false)
            }
            13 -> {
                AppLog.logException("MistakeOverviewFragment", t)
                (target as MistakeOverviewFragment).adapter?.showLoadFailed()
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
                val obj = target as LoadMoreListFragment
                obj.currentPage.decrementAndGet()
                val view = obj.binding as RefreshListBinding?
                view?.refreshLayout?.finishLoadMore(false)
            }
            21 -> {
                FailureReporter.report(annotation, t, 0)
                val obj = target as SettingsActivity
                obj.hideLoading()
            }
            else -> {
                // Catches every id not listed above, not just 22.
                val obj = target as ContentFragment
                obj.hideLoading()
                ToastUtils.show(0, t.message)
            }
        }
    }
}
