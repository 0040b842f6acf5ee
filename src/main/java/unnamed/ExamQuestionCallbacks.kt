package unnamed

/**
 * Callbacks of one exam question page: the chosen options go to the exam screen as the answer of
 * the page's question, and the page is the translation host of its analysis view.
 */
class ExamQuestionCallbacks(@JvmField val fragment: StudentExamQuestionFragment) :
    OptionSelectedListener, AnalysisPlayerHolder {

    override fun onAnswerSelected(answer: String?) {
        val question = fragment.question ?: return
        val activity = fragment.activity as? DoExamBaseActivity ?: return
        // A cleared choice is saved as an empty answer.
        activity.setAnswer(question.questioin_id, answer ?: "")
    }
}
