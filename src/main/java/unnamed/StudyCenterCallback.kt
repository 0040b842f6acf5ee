/*
 * Handles two callbacks from the study center screen, picked by the type byte. Type 0 receives the
 * Week the calendar scrolled to and stores its first day as the selected date. It turns that date
 * into a week offset from the current week, with Sunday as the week start, saves the offset as
 * pageIndex and loads user stats for it. Any other type receives the loaded StudyRecord list,
 * animates a greeting built from it, and marks calendar dates when the selected week is the
 * current one.
 */
package unnamed

import androidx.lifecycle.coroutineScope

import com.kizitonwose.calendar.core.Week
import com.renvenia.base_library.widget.textview.TypeWriterTextView
import com.renvenia.tac.model.bean.study.StudyRecord

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

import kotlinx.coroutines.launch

class StudyCenterCallback(fragment: StudyCenterFragment, type: Byte) : Function1<Any?, Unit> {
    val type: Byte = type
    val fragment: StudyCenterFragment = fragment
    override fun invoke(data: Any?) {
        when (type.toInt()) {
            0 -> {
                val range = data as Week
                Logger.i("StudentFragment1StudyCenter", "weekScrollListener: $range")
                fragment.selectedDate = range.days.first().date
                fragment.updateNextWeekButton()
                // 计算所选周与本周相差的周数（以周日为一周的开始）
                val selectedDate = fragment.selectedDate
                val week = DayOfWeek.SUNDAY
                val weekStart = selectedDate.with(TemporalAdjusters.previousOrSame(week))
                val currentWeekStart = LocalDate.now().with(TemporalAdjusters.previousOrSame(week))
                // Both dates are Sundays, so the result is a whole number of weeks. A selected
                // week starting two Sundays after this week's Sunday gives 2, and the previous
                // week gives -1. A first day that falls on a Monday is first moved back one day to
                // its Sunday.
                val between = ChronoUnit.WEEKS.between(currentWeekStart, weekStart)
                Logger.i("StudentFragment1StudyCenter", "与本周相差 $between 周")
                val offset = between.toInt()
                fragment.pageIndex = offset
                val onLoaded = WeekOffsetCallback(1, offset, fragment)
                fragment.lifecycle.coroutineScope.launch {
                    fragment.viewModel.loadUserStats(offset, null, onLoaded)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val events = data as List<StudyRecord>
                val summary = AppUtils2.getStudyGreeting(events) ?: ""
                // 更新总结文本
                val binding = fragment.binding
                if (binding != null) {
                    TypeWriterTextView.animateText(binding.typeWriter, summary)
                }
                // 如果当前显示的是本周，更新标记的日期
                val selectedDate = fragment.selectedDate
                val today = LocalDate.now()
                val sunday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
                val saturday = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY))
                // Dates are marked only when the selected date lies in the current
                // Sunday-to-Saturday week and pageIndex is 0, so records loaded for any other week
                // leave the marks unchanged.
                if (!selectedDate.isBefore(sunday) && !selectedDate.isAfter(saturday) && fragment.pageIndex == 0) {
                    fragment.updateMarkedDates(events)
                }
            }
        }
    }
}
