package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ParentStudentRemoveFlow(
    private val repository: UserViewModel,
    private val relationId: Int,
    private val variant: Byte
) : suspend (FlowCollector<Any?>) -> Unit {

    // The variant picks which request's result is emitted into the flow.
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val service = repository.repository
        // Any variant other than 0 or 1 falls through to the signed-in student's parents; only
        // the removal sends relationId.
        val value: Any? = when (variant.toInt()) {
            0 -> {
                service.client().postWithContext(
                    "/api/v1/parent-student/remove",
                    mapOf("relation_id" to relationId),
                    DefaultRequestConfig,
                    true,
                    HttpMethod.POST
                )
            }
            1 -> repository.loadChildren()
            else -> repository.getMyParents()
        }
        // Exactly one value is emitted per collection, even when the request result is null.
        collector.emit(value)
    }
}
