/*
 * Holds one calendar month as its YearMonth plus a list of weeks, each a list of days, and can be
 * serialized. Equality, hashing and the text form use only the month, the first day of the first
 * week and the last day of the last week.
 */
package unnamed

import java.io.Serializable
import java.time.YearMonth

/** Class that represents a calendar month. */
class CalendarMonth(
        val yearMonth: YearMonth,

        val weeks: ArrayList<List<CalendarDay>>
) : Serializable {

    /**
     * An empty week list, or an empty first or last week, makes first() or last() throw
     * NoSuchElementException.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != CalendarMonth::class.java) return false

        val otherCalendarMonth = other as CalendarMonth
        val otherWeeks = otherCalendarMonth.weeks
        if (yearMonth != otherCalendarMonth.yearMonth ||
                weeks.first().first() != otherWeeks.first().first() ||
                weeks.last().last() != otherWeeks.last().last()) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var hash = yearMonth.hashCode()

        fun Int.addHash(that: Any?) = 31 * this + that.hashCode()

        hash = hash.addHash(weeks.first().first())
        hash = hash.addHash(weeks.last().last())

        return hash
    }

    override fun toString(): String = "CalendarMonth { first = ${weeks.first().first()}, last = ${weeks.last().last()} } "
}
