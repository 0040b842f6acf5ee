/*
 * Holds one knowledge point's count, percentage and wrong-answer flag.
 */
package unnamed

data class KnowledgePointResult(
    val knowledgePoint: String,
    val count: Int,
    val percentage: Float,
    val hasWrongAnswer: Boolean
)
