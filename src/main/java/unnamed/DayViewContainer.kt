package unnamed

import android.view.View
import android.widget.TextView
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.view.ViewContainer
import com.renvenia.tac.R
import com.renvenia.tac.ui.student.ui.activity.ScheduleMineActivity

/**
 * One day cell of the schedule calendar (layout calendar_day_schedule), made by TypedHolder's
 * create and filled by its bind. A tap goes to ClickActionListener action 16, which selects the day.
 */
class DayViewContainer(activity: ScheduleMineActivity, activity2: ScheduleMineActivity, view: View) :
    ViewContainer(view) {
    /** The day shown; bind sets it before the cell can be tapped. */
    lateinit var day: CalendarDay
    val dayLayout: View = view
    val dayText: TextView = view.findViewById(R.id.exOneDayText)
    val dot1View: View = view.findViewById(R.id.dot1)
    val dot2View: View = view.findViewById(R.id.dot2)
    val dot3View: View = view.findViewById(R.id.dot3)

    init {
        view.setOnClickListener(ClickActionListener(this, activity, activity2, 16))
    }
}
