/*
 * Builds a flow from the fragment's exam-center view model, user id and module id, and returns
 * only the first value that flow emits.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class ExamCenterCoroutine(
    private val fragment: ParentCheckChildExamFragment,
    private val mode: Byte
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val viewModel = fragment.examCenterViewModel
        val userId = fragment.userId
        val moduleId = fragment.moduleId
        // Mode 0 runs flow block 1, any other mode runs flow block 3
        val flowMode: Byte = if (mode.toInt() == 0) 1 else 3
        // first() suspends until the block emits once and then cancels the flow; it throws
        // NoSuchElementException if the flow completes without emitting.
        return flow(ExamCenterFlowBlock(viewModel, userId, moduleId, flowMode)).first()
    }
}
