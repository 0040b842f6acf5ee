package unnamed

import com.kizitonwose.calendar.core.DayPosition
import java.io.Serializable
import java.time.LocalDate

/**
 * An individual day in a calendar.
 */
data class CalendarDay(

    /**
     * The date represented by this object.
     */
    val date: LocalDate,

    /**
     * The position of the day in the calendar.
     */
    val position: DayPosition,
) : Serializable
