package unnamed

import com.renvenia.base_library.widget.textview.TypeWriterTextView
import com.renvenia.tac.model.bean.study.StudyRecord

/**
 * Receives the study days loaded for the week weekOffset of the student home (0 this week). They
 * mark the calendar while that week is still shown; this week's also choose the greeting typed
 * under the avatar. type 1 is the only type the home uses.
 */
class WeekOffsetCallback(val type: Int, val weekOffset: Int, val fragment: StudyCenterFragment) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val records = data as List<StudyRecord>
        if (fragment.pageIndex == weekOffset) {
            fragment.updateMarkedDates(records)
        }
        if (weekOffset == 0) {
            val binding = fragment.binding ?: return
            TypeWriterTextView.animateText(binding.typeWriter, AppUtils2.getStudyGreeting(records) ?: "")
        }
    }
}
