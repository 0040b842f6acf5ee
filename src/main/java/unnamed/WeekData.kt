/*
 * Builds the seven WeekDay entries of one week, starting at firstDayInWeek, and tags each against
 * the selectable range with both bounds inclusive.
 */
package unnamed

import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.core.WeekDayPosition
import java.time.LocalDate

/**
 * 一周七天的数据，每一天按与可选日期范围的关系标记为 InDate、RangeDate 或 OutDate。
 */
data class WeekData(
    // 该星期的第一个日期
    val firstDayInWeek: LocalDate,
    // 可以选择的起始日期
    val desiredStartDate: LocalDate,
    // 可以选择的结束日期
    val desiredEndDate: LocalDate
) {
    val weekDays = WeekRange(ArrayList(List(7) { index ->
        firstDayInWeek.plusDays(index.toLong()).let {
            // A week starting Monday with the range Wednesday to Friday gives 2 InDate, 3
            // RangeDate and 2 OutDate.
            WeekDay(it, when {
                it < desiredStartDate -> WeekDayPosition.InDate
                it > desiredEndDate -> WeekDayPosition.OutDate
                else -> WeekDayPosition.RangeDate
            })
        }
    }))
}
