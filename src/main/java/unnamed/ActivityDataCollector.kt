/*
 * Runs one of four removal requests against the screen passed as target, chosen by caseIndex, and
 * casts target to the type that branch expects, so a mismatched pair throws ClassCastException.
 * Each branch builds a cold flow. onStart shows loading before the call, the call's result is
 * emitted once, and the collector hides loading and refreshes. Because catch only sees upstream
 * errors and a failed call emits nothing, the success block never runs after a failure.
 */
package unnamed

import com.renvenia.tac.ui.institution.activity.MyAdminActivity
import com.renvenia.tac.ui.parent.ui.activity.MyChildrenActivity
import com.renvenia.tac.ui.student.ui.activity.MyParentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class ActivityDataCollector(
    private val target: Any,
    private val userId: Int,
    private val pageIndex: Int,
    private val caseIndex: Byte
) : suspend (CoroutineScope) -> Unit {
    /**
     * Case 0: MyAdminActivity
     * Case 1: MyChildrenActivity
     * Case 2: MyParentActivity
     * 其他: PostDetailFragment
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // caseIndex is a Byte, so each branch compares against a Byte literal, and every value
        // other than 0, 1 and 2 falls to the fragment branch.
        when (caseIndex) {
            0.toByte() -> {
                val a = target as MyAdminActivity
                val vm = a.viewModel
                // vm is nullable here, so with no view model the flow emits null without calling
                // removeManager, and the collector still hides loading and reloads the admins.
                val b = flow { emit(vm?.removeManager(userId)) }
                    .onStart { a.showLoading() }
                    .catch { e -> ErrorHandler(a, null, 15).handle(e, null) }
                // The admin list is loaded again once the admin is removed.
                b.collect {
                    a.hideLoading()
                    a.loadAdmins()
                }
            }
            1.toByte() -> {
                val a = target as MyChildrenActivity
                val vm = a.viewModel
                val b = flow { emit(vm?.removeRelation(userId)) }
                    .onStart { a.showLoading() }
                    .catch { e ->
                        a.hideLoading()
                        ToastUtils.show(0, e.message)
                    }
                // RelationCollector handles the emitted result, given the activity, the removed
                // userId and pageIndex.
                b.collect(RelationCollector(a, userId, pageIndex, 3))
            }
            2.toByte() -> {
                val a = target as MyParentActivity
                val vm = a.viewModel
                val b = flow { emit(vm.removeRelation(userId)) }
                    .onStart { a.showLoading() }
                    .catch { e ->
                        a.hideLoading()
                        ToastUtils.show(0, e.message)
                    }
                // The parent list is loaded again once the relation is removed.
                b.collect {
                    a.hideLoading()
                    // The adapter's whole list is replaced with getMyParents(), which is read only
                    // after removeRelation has returned.
                    a.adapter.setList(vm.getMyParents())
                }

            }
            else -> {
                val a= target as PostDetailFragment
                // The comment userId is deleted (the comments are loaded again), then its row
                // leaves the list.
                val b = flow {
                    // deleteComment is awaited inside the flow, so if it throws, true is never
                    // emitted and RelationCollector is not reached.
                    a.deleteComment(userId)
                    emit(true)
                }
                    .onStart { a.showLoading() }
                    .catch { e ->
                        a.hideLoading()
                        ToastUtils.show(0, e.message)
                    }
                b.collect(RelationCollector(a, userId, pageIndex, 0))
            }
        }
    }


}
