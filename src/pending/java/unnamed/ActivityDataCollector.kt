package unnamed

import com.renvenia.tac.ui.institution.activity.MyAdminActivity
import com.renvenia.tac.ui.parent.ui.activity.MyChildrenActivity
import com.renvenia.tac.ui.student.ui.activity.MyParentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Runs one removal flow for the screen chosen by caseIndex. target must be the matching screen
 * type, or the cast throws ClassCastException.
 */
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
        // Any caseIndex other than 0, 1 or 2 treats target as PostDetailFragment.
        when (caseIndex) {
            0.toByte() -> {
                val a = target as MyAdminActivity
                val vm = a.userModel
                // onStart runs before the request starts. catch only handles errors thrown above
                // it in the chain, not errors thrown by the collector below.
                val b = flow(RemoveManagerFlow(vm, userId, null, 0))
                    .onStart(StartLoadingHandler(a, null, 0))
                    .catch(ErrorHandler(a, null, 15))
                // PaperEventCollector 实现了 FlowCollector 接口
                b.collect(PaperEventCollector(4, pageIndex, a))
            }
            1.toByte() -> {
                val a = target as MyChildrenActivity
                val vm = a.userViewModel
                // Cases 1 and 2 send the same removal request and differ only in which screen
                // handles start, error and result.
                val b = flow(ParentStudentRemoveFlow(vm, userId, null, 0))
                    .onStart(ChildrenFlowCollector(a, null, 1))
                    .catch(MyChildrenErrorHandler(a, null, 1))
                b.collect(RelationCollector(a, userId, pageIndex, 3))
            }
            2.toByte() -> {
                val a = target as MyParentActivity
                val vm = a.userViewModel
                val b = flow(ParentStudentRemoveFlow(vm, userId, null, 0))
                    .onStart(ParentStartHandler(a, null, 1))
                    .catch(ParentErrorHandler(a, null, 1))
                b.collect(PaperEventCollector(5, pageIndex, a))

            }
            else -> {
                val a= target as PostDetailFragment
                val vm = a.postViewModel
                val b = flow(FlowEmitCoroutine(vm, userId, null, 0))
                    .onStart(LoadingStateCollector(a, null, 3))
                    .catch(FlowErrorHandler(a, null, 3))

                b.collect(RelationCollector(a, userId, pageIndex, 0))
            }
        }
    }


}
