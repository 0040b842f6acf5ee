package unnamed

import android.view.View
import com.renvenia.tac.model.bean.study.QuestionData

/**
 * The self-check buttons under a shown answer: kind 0 ("I got it right") submits "yes", kind 1
 * submits "no", together with the options chosen in the question's multiple-choice parts.
 */
class AnswerClickListener(
    val fragment: AnswerQuestionFragment,
    val data: QuestionData,
    val kind: Byte
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.submitAnswer(data, if (kind.toInt() == 0) "yes" else "no")
    }
}
