package unnamed

import com.renvenia.tac.ui.exam.activity.ExamRedistributePaperActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * One class backs two suspend lambdas. Mode 0 sends the redistribute request and collects its
 * result. Mode 1 shows the adapter's loading state unless resumed is true.
 */
class RedistributePaperFlowLambda : CoroutineLambda, Function2<Any?, Any?, Any?> {
    val mode: Byte
    val activity: ExamRedistributePaperActivity
    var resumed: Boolean = false

    constructor(
        resumed: Boolean,
        activity: ExamRedistributePaperActivity,
        completion: CoroutineFrame?,
    ) : super(2, completion) {
        mode = 1
        this.resumed = resumed
        this.activity = activity
    }

    /**
     * Each invocation gets a new instance with the same mode and activity; mode 1 also copies
     * resumed.
     */
    override fun create(value: Any?, completion: CoroutineFrame): CoroutineFrame {
        val mode = this.mode
        val activity = this.activity
        return when (mode.toInt()) {
            0 -> RedistributePaperFlowLambda(activity, completion)
            else -> RedistributePaperFlowLambda(resumed, activity, completion)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (mode.toInt()) {
            0 -> (create(p1 as CoroutineScope, p2 as CoroutineFrame) as RedistributePaperFlowLambda).invokeSuspend(Unit)
            else -> (create(p1 as FlowCollector<*>, p2 as CoroutineFrame) as RedistributePaperFlowLambda).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val mode = this.mode
        val activity = this.activity
        when (mode.toInt()) {
            0 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                // false on the first entry; true when re-entered after collect suspended.
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ThrowHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val viewModel = activity.examCenterViewModel
                    val examId = activity.examId
                    val paperType = activity.paperType
                    val studentIds = activity.selectedStudentIds()
                    // Each run takes the next sequence value (for example 4 becomes 5), so no two
                    // requests share an id.
                    val requestId = activity.requestSequence.incrementAndGet()
                    val flow = flow(RedistributeFlowBlock(viewModel, examId, paperType, studentIds, requestId, null))
                        .catch(RedistributeErrorBlock(activity, null, 1))
                    val collector = RedistributeResultCollector(activity, 1)
                    // Set before collect, so re-entry after suspension takes the resume branch and
                    // does not send the request again.
                    this.resumed = true
                    // Calls the suspending collect with this lambda as its continuation
                    @Suppress("UNCHECKED_CAST")
                    val collect = Flow<Any?>::collect as (Any?, Any?, Any?) -> Any?
                    if (collect(flow, collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                throwOnFailure(result)
                // Loading is shown only when resumed is false.
                if (!this.resumed) {
                    activity.adapter?.showLoadingState()
                }
                return Unit
            }
        }
    }

    constructor(
        activity: ExamRedistributePaperActivity,
        completion: CoroutineFrame?,
    ) : super(2, completion) {
        mode = 0
        this.activity = activity
    }
}
