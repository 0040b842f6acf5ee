/*
 * Flow body that POSTs examDate under exam_date to the study-plan endpoint with a new
 * RequestHelper, then emits the response once. If the request throws, nothing is emitted.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * 提交用户考试日期，并把接口结果发送给收集者
 */
class SetExamDateFlow(
    private val viewModel: StudyCenterViewModel,
    private val examDate: Long
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val apiClient = RequestHelper()
        val result = apiClient.request(
            "/api/v1/study-plans/set-user-examdate",
            mapOf("exam_date" to examDate),
            emptyMap(),
            true,
            HttpMethod.POST
        )
        collector.emit(result)
    }
}
