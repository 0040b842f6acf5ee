package unnamed

import android.view.View
import com.kizitonwose.calendar.core.CalendarDay as LibraryCalendarDay
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import com.renvenia.tac.ui.student.ui.activity.MonthlyDataActivity

/**
 * The day binder of the monthly study calendar: each cell is a MonthlyCalendarHolder, drawn from
 * the activity's dataList by ExamFansRepository's month-cell kind (26).
 */
class StudyDataClickListener(val activity: MonthlyDataActivity) : MonthDayBinder<ViewContainer> {

    private val cellBinder = ExamFansRepository(26, activity)

    override fun create(view: View): ViewContainer = MonthlyCalendarHolder(activity, view)

    override fun bind(container: ViewContainer, data: LibraryCalendarDay) {
        // The cell code reads this package's CalendarDay (same date and position).
        cellBinder.bind(container, CalendarDay(data.date, data.position))
    }
}
