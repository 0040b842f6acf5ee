package unnamed

import com.kizitonwose.calendar.core.OutDateStyle
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/*
 * Minimal stand-ins for the values that ActionDispatcher2's kinds 14, 16 and 24 take as their
 * target or argument. No caller in the app builds these kinds yet; each holds only the members
 * ActionDispatcher2 reads.
 */

/** Kind 14's target: gives the item (for example the view) shown at a position. */
interface PositionLookup {
    fun lookup(position: Int): Any?
}

/**
 * Kind 16's target: what a month calendar needs to build the month at an offset from startMonth
 * (the week's first day and how the last row is filled).
 */
class MonthDataFactory(
    @JvmField val startMonth: YearMonth,
    @JvmField val firstDayOfWeek: DayOfWeek,
    @JvmField val fillStyle: OutDateStyle,
)

/** Kind 24's map values: a cached entry and the day it was cached for. */
class DayCacheEntry(@JvmField val cacheDay: LocalDate)
