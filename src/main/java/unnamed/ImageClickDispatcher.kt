package unnamed

import android.view.View
import com.renvenia.tac.ui.exam.view.ExamQuestionView

/**
 * Image taps of exam content. Kind 4: a tap in the question stem goes to the listener set on the
 * ExamQuestionView. Kind 3: the question page shows the tapped image large in its ExamDialog.
 */
class ImageClickDispatcher(private val target: Any, private val kind: Int) : ImageClickListener {

    override fun onImageClick(view: View, src: String?) {
        when (kind) {
            4 -> (target as ExamQuestionView).imageClickListener?.onImageClick(view, src)
            else -> {
                val fragment = target as StudentExamQuestionFragment
                if (src.isNullOrEmpty()) return
                val context = fragment.context ?: return
                fragment.dialog?.dismiss()
                val dialog = ExamDialog(context, src)
                fragment.dialog = dialog
                dialog.show()
            }
        }
    }
}
