package unnamed

/**
 * One knowledge point of a combo exam result: its names per language (blank when unknown), how
 * many questions carried it, how many of them were answered correctly, and the accuracy in percent
 * with one decimal.
 */
data class ExamTopicResult(
    val cnName: String,
    val jpName: String,
    val enName: String,
    val total: Int,
    val correct: Int,
    val percent: Float
)
