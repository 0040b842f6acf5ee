package unnamed

import android.view.View
import com.renvenia.tac.ui.exam.view.ExamAnalysisView

/** Kind 2: image taps in the rendered analysis go to the listener set on the ExamAnalysisView. */
class AnalysisContentCallback(private val view: ExamAnalysisView, private val kind: Int) : ImageClickListener {

    override fun onImageClick(view: View, src: String?) {
        this.view.imageClickListener?.onImageClick(view, src)
    }
}
