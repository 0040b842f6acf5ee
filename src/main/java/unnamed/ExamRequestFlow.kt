package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of an exam-centre flow with one value. Kind 3 loads the past-paper options of the
 * module with that id (pastOpsByModule) and emits them.
 */
class ExamRequestFlow(
    private val viewModel: ExamCenterViewModel?,
    private val value: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            3 -> collector.emit(viewModel!!.pastOpsByModule(value))
            else -> Logger3.warn("ExamRequestFlow", "no request for kind $kind")
        }
    }
}
