package unnamed

import com.renvenia.tac.model.bean.study.QuestionData
import com.renvenia.tac.ui.student.ui.activity.AnswerQuestionActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the answer screen's question list (kind 0): hides the loading dialog, keeps the list and
 * shows the first question.
 */
class AnswerQuestionCollector(private val activity: AnswerQuestionActivity, private val kind: Byte) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                activity.hideLoading()
                activity.questionList = value as List<QuestionData>?
                activity.currentPosition = 0
                activity.updateNavigation(false)
                activity.showQuestion()
            }
            else -> Logger3.warn("AnswerQuestionCollector", "no result step for kind $kind")
        }
    }
}
