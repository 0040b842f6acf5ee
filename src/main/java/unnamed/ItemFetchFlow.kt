/*
 * Fetches mistake-book entries when kind is 0, and starred questions for any other kind, from a
 * new StudyDataRepository, passing startIndex, endIndex and 20, then emits the result once.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ItemFetchFlow(
    private val kind: Byte,
    private val viewModel: StudyCenterViewModel,
    private val startIndex: Int,
    private val endIndex: Int
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val api = StudyDataRepository(ApiClientProvider(1), 0)
        val value = if (kind == 0.toByte()) {
            api.getMistakeBookByModuleId(startIndex, endIndex, 20)
        } else {
            api.getStarredQuestionsByModule(startIndex, endIndex, 20)
        }
        collector.emit(value)
    }
}
