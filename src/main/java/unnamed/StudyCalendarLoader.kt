/*
 * Loads the exam dates for one day and passes them to StudyDateCollector. A one-value flow wraps
 * viewModel.fetchExamDates: onStart first calls fragment.loadExamDate, then the fetch runs. A
 * failure goes to fragment.showError and never reaches the collector.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class StudyCalendarLoader(
    @JvmField val fragment: StudyCenterFragment,
    @JvmField val year: Int,
    @JvmField val month: Int,
    @JvmField val day: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // dayStart is local midnight in the device's time zone, in epoch seconds. date is the same
        // day as yyyy-MM-dd. An invalid year, month or day makes LocalDate.of throw before the
        // flow starts.
        val dayStart = LocalDate.of(year, month, day).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        val date = LocalDate.of(year, month, day)
            .format(DateTimeFormatter.ISO_LOCAL_DATE)
        val viewModel = fragment.viewModel
        flow {
            emit(viewModel.fetchExamDates(dayStart))
        }
            .onStart {
                fragment.loadExamDate()
            }
            .catch {
                fragment.showError(it)
            }
            .collect(StudyDateCollector(fragment, dayStart, date))
    }
}
