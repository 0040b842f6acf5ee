/*
 * Binds one day view: it stores the day, creates the view container once per binder, tags the view
 * with the day's date hash and hands the container and day to the day binder.
 */
package unnamed

import android.view.View
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.view.ViewContainer

class DayViewBinder(val binder: DayBinderHolder) {

    lateinit var dayView: View
    lateinit var viewContainer: ViewContainer
    var day: Any? = null

    fun bind(day: Any?) {
        val dayBinder = binder.dayBinder

        this.day = day

        // dayView must be assigned before the first bind, because it is lateinit and reading it
        // earlier throws. The container is then reused.
        if (!::viewContainer.isInitialized) {
            viewContainer = dayBinder.create(dayView)
        }

        val date = when (day) {
            is CalendarDay -> day.date
            is WeekDay -> day.date
            else -> {
                // Unsupported day types are reported and the view is left unbound, although the
                // day field has already been set.
                ErrorReporter.reportInvalid(day, "Invalid day type: ")
                return
            }
        }

        val tag = dayView.tag
        val newTag = date.hashCode()
        if (tag != newTag) {
            dayView.tag = newTag
        }

        dayBinder.bind(viewContainer, day)
    }
}
