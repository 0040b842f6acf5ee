/*
 * Emits one search result into the given collector, casting the repository's API to PaperScoreApi
 * and passing pageNo, pageSize, keyword in that order.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class RequestFlowCollector(
    private val repository: PaperScoreRepository,
    private val pageNo: Int,
    private val keyword: String,
    private val pageSize: Int
) {

    suspend fun getRequestResult(collector: FlowCollector<Any?>) {
        collector.emit(
            (repository.dataSource.api as PaperScoreApi).searchPaperScore(
                pageNo,
                pageSize,
                keyword
            )
        )
    }
}
