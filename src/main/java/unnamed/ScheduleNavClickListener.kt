/*
 * Handles the schedule screen's navigation buttons by action code. Codes 0 and any code other than
 * 1 to 3 open ScheduleAddActivity through addScheduleLauncher, passing the activity's source as
 * extra_user_id. Code 1 returns to the current month and reloads. Codes 2 and 3 move the calendar
 * one month back or forward.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.renvenia.tac.ui.student.ui.activity.ScheduleAddActivity
import com.renvenia.tac.ui.student.ui.activity.ScheduleMineActivity
import java.time.YearMonth

class ScheduleNavClickListener(
    val activity: ScheduleMineActivity,
    val action: Byte,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action.toInt()) {
            0 -> {
                val flag = ScheduleMineActivity.DEFAULT_INT
                val intent = Intent(activity, ScheduleAddActivity::class.java)
                intent.putExtra("extra_user_id", activity.source)
                // Launched through the registered result launcher, so the result returns to that
                // launcher's callback.
                activity.addScheduleLauncher.launch(intent)
            }
            1 -> {
                val flag = ScheduleMineActivity.DEFAULT_INT
                val todayMonth = YearMonth.now()
                // Reset to 0 before the title update and data load that follow.
                activity.currentIndex = 0
                activity.getCalendarView().scrollToMonth(todayMonth)
                activity.updateTitle()
                activity.loadInitialData()
                activity.selectToday()
            }
            2 -> {
                val flag = ScheduleMineActivity.DEFAULT_INT
                // Does nothing while no month is visible yet.
                val firstVisible = activity.getCalendarView().findFirstVisibleMonth() ?: return
                // Steps from the first visible month; minusMonths crosses years, so January gives
                // December of the year before.
                val newMonth = firstVisible.yearMonth.minusMonths(1)
                activity.getCalendarView().scrollToMonth(newMonth)
            }
            3 -> {
                val flag = ScheduleMineActivity.DEFAULT_INT
                val firstVisible = activity.getCalendarView().findFirstVisibleMonth() ?: return
                // plusMonths crosses years, so December gives January of the next year.
                val newMonth = firstVisible.yearMonth.plusMonths(1)
                activity.getCalendarView().scrollToMonth(newMonth)
            }
            else -> {
                val flag = ScheduleMineActivity.DEFAULT_INT
                val intent = Intent(activity, ScheduleAddActivity::class.java)
                intent.putExtra("extra_user_id", activity.source)
                activity.addScheduleLauncher.launch(intent)
            }
        }
    }
}
