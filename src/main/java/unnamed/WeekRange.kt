/*
 * Gives a week of days value equality based only on the first and last day, and hashCode uses the
 * same two days; an empty days list throws NoSuchElementException.
 */
package unnamed

import com.kizitonwose.calendar.core.WeekDay
import java.io.Serializable

/**
 * 一周的日期范围
 */
class WeekRange(val days: ArrayList<WeekDay>) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This compares exact classes rather than using an is-check, so an instance of a subclass
        // never equals a WeekRange.
        if (WeekRange::class.java == other?.javaClass) {
            val that = other as WeekRange
            return this.days.first() == that.days.first() && this.days.last() == that.days.last()
        }
        return false
    }

    override fun hashCode(): Int {
        var result = days.first().hashCode()
        result = 31 * result + days.last().hashCode()
        return result
    }

    override fun toString(): String {
        return "Week { first = ${days.first()}, last = ${days.last()} } "
    }
}
