package unnamed

import android.view.View
import android.view.View.GONE

/**
 * Click handlers by kind. 13: "view answer" of a short-answer question page reveals the analysis
 * (the text button hides). 3: taps on a topic's expand area are taken without action, so they do
 * not reach the row.
 */
class ClickCallback(private val target: Any?, private val kind: Int) : View.OnClickListener {

    constructor(kind: Byte) : this(null, kind.toInt())

    override fun onClick(v: View?) {
        when (kind) {
            13 -> {
                val fragment = target as StudentExamQuestionFragment
                val binding = fragment.binding ?: return
                val question = fragment.question ?: return
                val activity = fragment.activity as? DoExamBaseActivity ?: return
                binding.tvViewAnswer.visibility = GONE
                StudentExamQuestionFragment.bindAnalysis(activity, question, binding)
            }
            else -> {}
        }
    }
}
