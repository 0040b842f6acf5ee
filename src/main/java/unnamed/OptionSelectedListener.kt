package unnamed

/**
 * Told by ExamOptionsView when the user changes the chosen options: the chosen index ("A"), the
 * chosen indexes in option order for a multiple choice ("A,C"), or null when nothing is chosen.
 */
interface OptionSelectedListener {
    fun onAnswerSelected(answer: String?)
}
