package unnamed

import com.renvenia.tac.model.bean.study.QuestionData

/**
 * Tap on an option button of the fragment's RichChoiceOnlyOptionLayout (a lone multiple-choice
 * part without option content). The first tap answers with the option letter (position 0 is "A"),
 * shows the solution and plays the result feedback. kind is the variant the caller passes (2).
 */
class RichChoiceClickListener(
    val fragment: AnswerQuestionFragment,
    val questionData: QuestionData,
    val kind: Byte
) : OnRichItemClickListener {

    override fun onItemClick(position: Int, isCorrect: Boolean) {
        if (fragment.answered) return
        val optionId = ('A' + position).toString()
        fragment.postDelayedCheck()
        fragment.playResultFeedback(questionData.id, if (isCorrect) 1 else 0, optionId)
    }
}
