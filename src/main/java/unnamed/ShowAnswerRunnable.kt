package unnamed

import android.view.View

/**
 * Shows the solution of the fragment's question once it is answered (stored answer, an answer
 * given on this page, or currentAnswer) or its answer is asked for ("View answer" shows the
 * self-check row llHowDidYouDo): every part's solution goes into richAnswer and solutionLayout
 * becomes visible. On the first answer (isFirstAnswer) the page scrolls down to the solution. Any
 * other unanswered question is left as it is.
 */
class ShowAnswerRunnable(
    val fragment: AnswerQuestionFragment,
    val binding: AnswerQuestionBinding,
    val currentAnswer: String?,
    val isFirstAnswer: Boolean
) : Runnable {

    override fun run() {
        val data = fragment.questionData ?: return
        val answered = fragment.answered || !data.user_answer.isNullOrEmpty() || !currentAnswer.isNullOrEmpty()
        if (!answered && binding.llHowDidYouDo.visibility != View.VISIBLE) return
        binding.richAnswer.removeAllViews()
        data.question?.attributes?.parts?.forEach { part ->
            binding.richAnswer.addProblems("", part.solution, false)
        }
        binding.solutionLayout.visibility = View.VISIBLE
        if (isFirstAnswer) {
            binding.nestedScrollView.smoothScrollTo(0, binding.solutionLayout.top)
        }
    }
}
