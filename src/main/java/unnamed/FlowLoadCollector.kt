package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body that emits exactly one value, the paper list result for these arguments.
 */
class FlowLoadCollector(
    val viewModel: StudyCenterViewModel,
    val type: Int,
    val query: String,
    val start: Int,
    val end: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // start and end are the page and page size of the paper list call (page, page size, type,
        // keyword): the combo papers the viewer drew or was sent.
        val method = (ExamFansRepository(null) as ExamApi).getMyPapers(start, end, type, query)

        collector.emit(method)
    }
}
