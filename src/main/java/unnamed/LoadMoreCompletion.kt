/*
 * Turns a failed flow into a per-screen recovery step. An instance holds a screen object and a
 * kind number; when invoked as a flow error handler it builds a fresh instance for the same screen
 * and calls invokeSuspend on it. invokeSuspend casts the target to the screen type tied to that
 * kind and does one of three things: steps a page counter back and closes the load-more footer,
 * switches a LoadingLayout to its error or empty view, or empties an adapter. The flow collector
 * and the thrown error are never read, so only target and kind decide what happens.
 */
package unnamed

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.ui.exam.activity.ExamAllPastPapersActivity
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity
import com.renvenia.tac.ui.institution.activity.InstitutionComboListActivity
import com.renvenia.tac.ui.institution.activity.MyAdminActivity
import com.renvenia.tac.ui.message.activity.MessageAttentionActivity
import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity
import com.renvenia.tac.ui.message.activity.MessageStartActivity
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import com.renvenia.tac.ui.parent.ui.activity.CheckChildExamActivity
import com.renvenia.tac.ui.student.ui.activity.MistakeBookV2Activity
import com.renvenia.tac.ui.student.ui.activity.NotLoginSubjectSelectActivity
import com.renvenia.tac.ui.student.ui.activity.QuestionStartOverviewActivity
import com.renvenia.tac.ui.user_center.activity.AddFriendActivity
import com.renvenia.tac.ui.user_center.activity.BlackoutListActivity
import com.renvenia.tac.ui.user_center.activity.MyInstitutionActivity
import com.renvenia.tac.ui.user_center.activity.MyOrderActivity
import com.renvenia.tac.ui.user_center.activity.MyStudentActivity
import kotlinx.coroutines.flow.FlowCollector

// Flow error handler shared by many screens; kind selects which screen's failure handling runs.
class LoadMoreCompletion(private val target: Any, completion: Any?, private val kind: Byte) :
    suspend (FlowCollector<*>, Throwable) -> Unit {
    /**
     * Neither argument is read, so for a given kind every error gets the same reaction. Nothing
     * here suspends: the call returns once invokeSuspend has finished its UI updates.
     */
    override suspend fun invoke(flowCollector: FlowCollector<*>, throwable: Throwable) {
        // A fresh instance keeps no continuation.
        val completion: Any? = null
        // Each branch casts target to that kind's type before building the new instance, so a
        // target of the wrong type throws ClassCastException here rather than inside
        // invokeSuspend. Kinds 0 to 28 keep their number. Any other byte value, negatives
        // included, falls to the last branch, which rebuilds the handler with kind 29.
        when (kind.toInt()) {
            // Every branch follows this pattern: same target, same kind, a null continuation, then
            // an immediate invokeSuspend(Unit). Unit is therefore the only result ever passed in
            // from here.
            0 -> LoadMoreCompletion(
                target as AddFriendActivity, completion, 0
            ).invokeSuspend(Unit)

            1 -> LoadMoreCompletion(
                target as BlackoutListActivity, completion, 1
            ).invokeSuspend(Unit)

            2 -> LoadMoreCompletion(
                target as CheckChildExamActivity, completion, 2
            ).invokeSuspend(Unit)

            3 -> LoadMoreCompletion(
                target as ChooseSchoolFragment, completion, 3
            ).invokeSuspend(Unit)

            4 -> LoadMoreCompletion(
                target as LoginSystemFragment, completion, 4
            ).invokeSuspend(Unit)

            5 -> LoadMoreCompletion(
                target as SubjectListFragment, completion, 5
            ).invokeSuspend(Unit)

            6 -> LoadMoreCompletion(
                target as CommentDialogFragment, completion, 6
            ).invokeSuspend(Unit)

            7 -> LoadMoreCompletion(
                target as UserListFragment2, completion, 7
            ).invokeSuspend(Unit)

            8 -> LoadMoreCompletion(
                target as InstitutionPostFragment, completion, 8
            ).invokeSuspend(Unit)

            9 -> LoadMoreCompletion(
                target as RefreshListFragment4, completion, 9
            ).invokeSuspend(Unit)

            10 -> LoadMoreCompletion(
                target as UserRecordFragment, completion, 10
            ).invokeSuspend(Unit)

            11 -> LoadMoreCompletion(
                target as UserFansListFragment, completion, 11
            ).invokeSuspend(Unit)

            12 -> LoadMoreCompletion(
                target as ExamAllPastPapersActivity, completion, 12
            ).invokeSuspend(Unit)

            13 -> LoadMoreCompletion(
                target as ExamCreatePaperActivity, completion, 13
            ).invokeSuspend(Unit)

            14 -> LoadMoreCompletion(
                target as FansFragment, completion, 14
            ).invokeSuspend(Unit)

            15 -> LoadMoreCompletion(
                target as StudentExamFragment, completion, 15
            ).invokeSuspend(Unit)

            16 -> LoadMoreCompletion(
                target as ExamPastsFragment, completion, 16
            ).invokeSuspend(Unit)

            17 -> LoadMoreCompletion(
                target as InstitutionComboListActivity, completion, 17
            ).invokeSuspend(Unit)

            18 -> LoadMoreCompletion(
                target as SubjectListFragment3, completion, 18
            ).invokeSuspend(Unit)

            19 -> LoadMoreCompletion(
                target as MessageAttentionActivity, completion, 19
            ).invokeSuspend(Unit)

            20 -> LoadMoreCompletion(
                target as MessageCommentAtActivity, completion, 20
            ).invokeSuspend(Unit)

            21 -> LoadMoreCompletion(
                target as MessageStartActivity, completion, 21
            ).invokeSuspend(Unit)

            22 -> LoadMoreCompletion(
                target as MistakeBookV2Activity, completion, 22
            ).invokeSuspend(Unit)

            23 -> LoadMoreCompletion(
                target as MyAdminActivity, completion, 23
            ).invokeSuspend(Unit)

            24 -> LoadMoreCompletion(
                target as MyInstitutionActivity, completion, 24
            ).invokeSuspend(Unit)

            25 -> LoadMoreCompletion(
                target as MyOrderActivity, completion, 25
            ).invokeSuspend(Unit)

            26 -> LoadMoreCompletion(
                target as MyStudentActivity, completion, 26
            ).invokeSuspend(Unit)

            27 -> LoadMoreCompletion(
                target as NotLoginSubjectSelectActivity, completion, 27
            ).invokeSuspend(Unit)

            28 -> LoadMoreCompletion(
                target as NotificationsActivity, completion, 28
            ).invokeSuspend(Unit)

            else -> LoadMoreCompletion(
                target as QuestionStartOverviewActivity, completion, 29
            ).invokeSuspend(Unit)
        }
    }


    /**
     * Each branch first hands result to throwOnFailure, so that branch's UI work runs only if that
     * call returns normally. The when then picks the reaction by kind, and any kind outside 0 to
     * 28 lands in the final branch.
     */
    fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                throwOnFailure(result)
                (target as AddFriendActivity).let {
                    // This is the load-more rollback, used by kinds 0, 1, 5 to 11, 14, 18 to 21,
                    // 24 to 26 and 28. The counter drops by exactly one, atomically, so a counter
                    // raised from 2 to 3 for the failed page reads 2 again.
                    it.pageIndex.decrementAndGet()
                    // finishLoadMore takes the SmartRefreshLayout footer out of its loading state
                    // after the failed page; the counter step above always happens before it.
                    it.binding().refreshLayout.finishLoadMore()
                }

            }

            1 -> {
                throwOnFailure(result)
                (target as BlackoutListActivity).let {
                    it.pageIndex.decrementAndGet()
                    it.binding().refreshLayout.finishLoadMore()
                }

            }

            2 -> {
                throwOnFailure(result)
                // Kinds 2, 12, 15, 16, 17, 22, 27 and the fallback switch a LoadingLayout to its
                // error view. None of them changes a page counter.
                LoadingLayout.showError((target as CheckChildExamActivity).binding().loadingLayout)
            }

            // Kinds 3 and 4 react by showing an adapter's empty state rather than an error view,
            // and no page counter is changed.
            3 -> {
                throwOnFailure(result)
                (target as ChooseSchoolFragment).let { chooseSchoolFragment2 ->
                    chooseSchoolFragment2.mProvinceAdapter.showEmptyState()
                }
            }

            4 -> {
                throwOnFailure(result)
                (target as LoginSystemFragment).let {
                    it.mAdapter.showEmptyState()
                }
            }

            5 -> {
                throwOnFailure(result)
                (target as SubjectListFragment).let {
                    it.page.decrementAndGet()
                    // Fragment bindings are nullable here. When binding or its refreshLayout is
                    // null, the counter has still been decremented but finishLoadMore is skipped.
                    it.binding?.refreshLayout?.finishLoadMore()
                }

            }

            6 -> {
                throwOnFailure(result)
                (target as CommentDialogFragment).let {
                    it.pageIndex.decrementAndGet()
                    // This fragment finishes load-more on its own smartRefreshLayout field rather
                    // than through a binding, and that field is used without a null check.
                    it.smartRefreshLayout.finishLoadMore()
                }
            }

            7 -> {
                throwOnFailure(result)
                (target as UserListFragment2).let {
                    it.pageCounter.decrementAndGet()
                    it.binding?.refreshLayout?.finishLoadMore()
                }
            }

            8 -> {
                throwOnFailure(result)
                (target as InstitutionPostFragment).let {
                    it.pageCounter.decrementAndGet()
                    it.binding?.refreshLayout?.finishLoadMore()
                }
            }

            9 -> {
                throwOnFailure(result)
                (target as RefreshListFragment4).let {
                    it.pageIndex.decrementAndGet()
                    it.binding?.refreshLayout?.finishLoadMore()
                }
            }

            10 -> {
                throwOnFailure(result)
                (target as UserRecordFragment).let {
                    it.pageCounter.decrementAndGet()
                    it.binding?.refreshLayout?.finishLoadMore()
                }
            }

            11 -> {

                throwOnFailure(result)
                (target as UserFansListFragment).let {
                    it.pageCounter.decrementAndGet()
                    it.binding?.refreshLayout?.finishLoadMore()
                }
            }

            12 -> {
                throwOnFailure(result)
                // binding() is cast to a concrete binding class to reach loadingLayout, so a
                // screen returning a different binding type would throw ClassCastException at this
                // point.
                LoadingLayout.showError(((target as ExamAllPastPapersActivity).binding() as ActivityStudentExamAllPastBinding).loadingLayout)
            }

            13 -> {
                throwOnFailure(result)
                // Kind 13 is the only LoadingLayout case that shows the empty view instead of the
                // error view.
                LoadingLayout.showEmpty(((target as ExamCreatePaperActivity).binding() as ActivityStudentExamComboTestsBinding).loadingLayout)
            }

            14 -> {
                throwOnFailure(result)
                (target as FansFragment).let {
                    it.pageIndex.decrementAndGet()
                    it.binding?.refreshLayout?.finishLoadMore()
                }
            }

            // For kind 15 nothing is shown when the binding is null. Kind 16 below also skips the
            // call when loadingLayout itself is null.
            15 -> {
                throwOnFailure(result)
                (target as StudentExamFragment).binding?.let { LoadingLayout.showError(it.loadingLayout) }
            }

            16 -> {
                throwOnFailure(result)
                (target as ExamPastsFragment).binding?.loadingLayout?.let { LoadingLayout.showError(it) }
            }

            17 -> {
                throwOnFailure(result)
                LoadingLayout.showError(((target as InstitutionComboListActivity).binding() as InstitutionComboListBinding).loadingLayout)
            }

            18 -> {
                throwOnFailure(result)
                (target as SubjectListFragment3).let {
                    it.pageNo.decrementAndGet()
                    it.binding?.refreshLayout?.finishLoadMore()
                }
            }

            // Kinds 19, 20 and 21 all cast to ActivityMessageBinding, so the three message screens
            // step pageNumber back and finish load-more in exactly the same way.
            19 -> {
                throwOnFailure(result)
                (target as MessageAttentionActivity).let {
                    it.pageNumber.decrementAndGet()
                    (it.binding() as ActivityMessageBinding).refreshLayout.finishLoadMore()
                }
            }

            20 -> {
                throwOnFailure(result)
                (target as MessageCommentAtActivity).let {
                    it.pageNumber.decrementAndGet()
                    (it.binding() as ActivityMessageBinding).refreshLayout.finishLoadMore()
                }
            }

            21 -> {
                throwOnFailure(result)
                (target as MessageStartActivity).let {
                    it.pageNumber.decrementAndGet()
                    (it.binding() as ActivityMessageBinding).refreshLayout.finishLoadMore()
                }
            }

            22 -> {
                throwOnFailure(result)
                LoadingLayout.showError((target as MistakeBookV2Activity).binding().loadingLayout)
            }

            // Kind 23 replaces the admin list with an empty one. When adminAdapter is null nothing
            // changes, and in both cases no counter or layout state is touched.
            23 -> {
                throwOnFailure(result)
                (target as MyAdminActivity).let {
                    it.adminAdapter?.setItems(emptyList())
                }
            }

            24 -> {
                throwOnFailure(result)
                (target as MyInstitutionActivity).let {
                    it.pageIndex.decrementAndGet()
                    (it.binding() as ActivityMyInstitutionBinding).refreshLayout.finishLoadMore()
                }
            }

            25 -> {
                throwOnFailure(result)
                (target as MyOrderActivity).let {
                    it.pageIndex.decrementAndGet()
                    (it.binding() as ActivityPayMyOrderBinding).refreshLayout.finishLoadMore()
                }
            }

            // Same rollback as the other paged screens, but this activity's counter is named
            // pageCounter and its binding is used without a cast.
            26 -> {
                throwOnFailure(result)
                (target as MyStudentActivity).let {
                    it.pageCounter.decrementAndGet()
                    it.binding().refreshLayout.finishLoadMore()
                }
            }

            27 -> {
                throwOnFailure(result)
                LoadingLayout.showError((target as NotLoginSubjectSelectActivity).binding().loadingLayout)
            }

            // Kind 28 is the last explicit case: pageNumber steps back and the footer closes
            // through ActivityNotificationsBinding.
            28 -> {
                throwOnFailure(result)
                (target as NotificationsActivity).let {
                    it.pageNumber.decrementAndGet()
                    (it.binding() as ActivityNotificationsBinding).refreshLayout.finishLoadMore()
                }
            }

            else -> {
                // Fallback for every kind not matched above. Reached through invoke it is always
                // kind 29, and the target must be a QuestionStartOverviewActivity or the cast
                // throws.
                throwOnFailure(result)
                LoadingLayout.showError((target as QuestionStartOverviewActivity).binding().loadingLayout)
            }
        }
        // Unit is returned only when no branch has thrown. invoke discards this value, so it
        // matters only to callers of invokeSuspend itself.
        return Unit
    }
}
