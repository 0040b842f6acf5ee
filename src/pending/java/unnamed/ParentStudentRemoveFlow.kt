package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ParentStudentRemoveFlow(
    private val repository: UserViewModel,
    private val relationId: Int,
    private val variant: Byte
) : suspend (FlowCollector<Any?>) -> Unit {

    // The variant picks which request's result is emitted into the flow.
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val service = repository.service
        // Any variant other than 0 or 1 falls through to fetchMyStudents; all three branches pass
        // relationId.
        val value: Any? = when (variant.toInt()) {
            0 -> {
                service.studyData.service.client.postWithContext(
                    "/api/v1/parent-student/remove",
                    CommonUtils.concat(relationId, "relation_id"),
                    DefaultRequestConfig,
                    true,
                    HttpMethod.POST
                )
            }
            1 -> (service.studyData).getMyChildren(relationId)
            else -> (service.studyData).fetchMyStudents(relationId)
        }
        // Exactly one value is emitted per collection, even when the request result is null.
        collector.emit(value)
    }
}
