package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The all-past-papers screen's onStart step: shows ExamAllPastPapersActivity's loading dialog.
 */
class PastPapersStartAction(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Byte,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        OnStartBlock(owner, null, kind.toInt()).invoke(collector)
    }
}
