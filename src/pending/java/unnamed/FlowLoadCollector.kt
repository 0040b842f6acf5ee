package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body that emits exactly one value, the loadStudyData result for these arguments.
 */
class FlowLoadCollector(
    val viewModel: StudyCenterViewModel,
    val type: Int,
    val query: String,
    val start: Int,
    val end: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Throws ClassCastException unless service is a StudyDataRepository.
        val method = (viewModel.repository.service as StudyDataRepository).loadStudyData(type, start, end, query)

        collector.emit(method)
    }
}
