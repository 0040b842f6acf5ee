/*
 * Pairs a start and an end date, compared by value.
 */
package unnamed

import java.time.LocalDate

data class WeekDateRange(val startDateAdjusted: LocalDate, val endDateAdjusted: LocalDate)
