/*
 * Maps each java.time weekday to its short-name string resource and resolves it through the given
 * Context, so the text follows that context's locale.
 */
package unnamed

import android.content.Context
import com.renvenia.tac.R
import java.time.DayOfWeek

/** The short name of this weekday in the app's language (the schedule_*_short strings). */
fun DayOfWeek.getShortDayName(context: Context): String = context.getString(
    when (this) {
        // The when lists all seven DayOfWeek constants, so it is exhaustive and needs no else
        // branch.
        DayOfWeek.SUNDAY -> R.string.schedule_sunday_short
        DayOfWeek.MONDAY -> R.string.schedule_monday_short
        DayOfWeek.TUESDAY -> R.string.schedule_tuesday_short
        DayOfWeek.WEDNESDAY -> R.string.schedule_wednesday_short
        DayOfWeek.THURSDAY -> R.string.schedule_thursday_short
        DayOfWeek.FRIDAY -> R.string.schedule_friday_short
        DayOfWeek.SATURDAY -> R.string.schedule_saturday_short
    }
)
