/*
 * Feeds flow results into ScheduleMineActivity, with the action byte choosing the step. Action 0
 * shows a schedule list and toggles the empty view. Action 1 turns a date-keyed map of counts into
 * per-date dot flags on the calendar. Any other action reloads the schedules for the selected
 * date. Map entries are handled one by one, so a bad date key is logged and skipped without
 * stopping the rest.
 */
package unnamed

import android.view.View
import com.renvenia.tac.model.bean.schedule.ScheduleData
import com.renvenia.tac.model.bean.schedule.ScheduleResponse
import com.renvenia.tac.ui.student.ui.activity.ScheduleMineActivity
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class ScheduleCollector(val activity: ScheduleMineActivity, val action: Byte) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (action) {
            0.toByte() -> {
                // Despite its name, isEmpty is the received list itself; an empty list shows
                // llEmpty and gives the adapter a fresh empty list.
                val isEmpty = value as List<*>
                if (isEmpty.isEmpty()) {
                    activity.binding.llEmpty.visibility = View.VISIBLE
                    activity.mScheduleAdapter.setItems(arrayListOf())
                } else {
                    activity.binding.llEmpty.visibility = View.GONE
                    activity.mScheduleAdapter.setItems(isEmpty)
                }
            }
            1.toByte() -> {
                @Suppress("UNCHECKED_CAST")
                val schedules = value as Map<String, ScheduleData>
                Logger3.i("MyScheduleActivity", "收到日程数据: $schedules")
                val scheduleResponse = ScheduleResponse(schedules)
                Logger3.i("MyScheduleActivity", "解析后的日程数据: ${scheduleResponse.scheduleMap}")
                // Keys must match yyyy-MM-dd; anything else throws DateTimeParseException, which
                // the catch below handles.
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                for ((dateText, scheduleData) in scheduleResponse.scheduleMap) {
                    try {
                        val date = LocalDate.parse(dateText, formatter)
                        // A flag is true only for a positive count: counts student 2, parent 0,
                        // institution 0 store Triple(true, false, false).
                        val hasStudent = scheduleData.student > 0
                        val hasParent = scheduleData.parent > 0
                        val hasInstitution = scheduleData.institution > 0
                        activity.dateDots[date] = Triple(hasStudent, hasParent, hasInstitution)
                        // Only this date's cell is redrawn, after dateDots has been written, so
                        // the redraw reads the new flags.
                        activity.getCalendarView().notifyDateChanged(date)
                        Logger3.i(
                            "MyScheduleActivity",
                            "更新日期 ${dateText} 圆点状态: student=${scheduleData.student}, " +
                            "parent=${scheduleData.parent}, institution=${scheduleData.institution}"
                        )
                    } catch (e: Exception) {
                        Logger3.log(
                            LogLevel.ERROR,
                            "MyScheduleActivity",
                            "解析日期失败: $dateText",
                            e
                        )
                    }
                }
            }
            else -> {
                // Any action other than 0 or 1 reloads the schedules for the currently selected
                // date.
                activity.loadSchedulesForDate(activity.selectedDate)
            }
        }
    }
}
