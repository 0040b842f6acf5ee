package unnamed

/**
 * How ExamCreatePaperActivity picks the questions of a new combo paper; the difficulty tabs map
 * to EASY, MEDIUM and HARD, the first tab to RANDOM.
 */
enum class GenerateMode {
    RANDOM,
    EASY,
    MEDIUM,
    HARD
}
