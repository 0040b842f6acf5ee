package unnamed

import com.renvenia.tac.model.bean.study.Choice
import com.renvenia.tac.model.bean.study.QuestionData

/**
 * Tap on an option of a question whose only part is multiple-choice (the fragment's own
 * choiceAdapter). The first tap answers: the option letter (position 0 is "A") is marked correct
 * or wrong, the rows are locked, the solution is shown and the result feedback plays. kind is the
 * variant the caller passes (0).
 */
class SingleChoiceClickListener(
    val fragment: AnswerQuestionFragment,
    val questionData: QuestionData,
    val kind: Byte
) : AdapterListener {

    override fun onItemClick(position: Int) {
        // Later taps are ignored, so the first choice is final.
        if (fragment.answered) return
        val adapter = fragment.choiceAdapter
        val optionId = ('A' + position).toString()
        val choice = adapter.items.getOrNull(position) as? Choice
        // A null choice is scored as incorrect.
        val isCorrect = choice?.is_correct == true
        adapter.setKeyword(optionId, isCorrect)
        fragment.binding?.choiceRecyclerView?.let { recyclerView ->
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                child.isEnabled = false
                child.isClickable = false
            }
        }
        fragment.postDelayedCheck()
        fragment.playResultFeedback(questionData.id, if (isCorrect) 1 else 0, optionId)
    }
}
