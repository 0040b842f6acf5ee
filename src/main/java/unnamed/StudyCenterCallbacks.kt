/*
 * Connects StudyCenterFragment to the week calendar and the date picker. Each day cell gets a view
 * holder whose click action points back to the host, and binding passes in the host's highlighted
 * dates. Picking a date starts a rank request in the fragment's lifecycle scope, so it is
 * cancelled when the fragment is destroyed.
 */
package unnamed

import android.view.View
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.view.WeekDayBinder
import androidx.lifecycle.lifecycleScope
import java.util.Objects
import kotlinx.coroutines.launch
import com.renvenia.tac.model.bean.study.StudyRecord

/**
 * Date-selection listener and week item binder of the study center.
 */
class StudyCenterCallbacks(
    val host: StudyCenterFragment,
) : WeekDayBinder<StudyWeekViewHolder>, PickerListener {

    override fun onDateSelected(i: Int, i1: Int, s: String, i2: Int) {
        // The date string is only logged, and the three integers go to sendRankRequest in the same
        // order.
        Logger3.info("StudentFragment1StudyCenter", "onDateSelected date: $s")
        host.lifecycleScope.launch {
            host.sendRankRequest(i, i1, i2)
        }
    }

    override fun create(view: View): StudyWeekViewHolder {
        return StudyWeekViewHolder(
            view,
            Objects.requireNonNull(host.requireContext()),
            StudyCenterClickAction(host)
        )
    }

    override fun bind(n: StudyWeekViewHolder, o: WeekDay) {
        // This cast is unchecked, so the element types are not verified here, and a null list
        // passes through as null.
        @Suppress("UNCHECKED_CAST")
        n.bind(o, host.highlightedDates as List<StudyRecord>?)
    }
}
