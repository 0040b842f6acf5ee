/*
 * Emits one study-data result for a date and rule, chosen by kind between the month schedule, the
 * monthly records and the weekly records. Each branch builds its own fresh StudyDataRepository.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.serviceFlowLambda(kind: Int, self: StudyCenterViewModel, date: String, rule: Int) {
        when (kind) {
            0 -> {
                val service: ApiService = StudyDataRepository(ApiClientProvider(1), 11)
                emit(service.getMonthSchedule(date, rule))
            }
            1 -> {
                val service: ApiService = StudyDataRepository(ApiClientProvider(1), 11)
                emit(service.getMonthlyRecords(date, rule))
            }
            else -> {
                val service: ApiService = StudyDataRepository(ApiClientProvider(1), 11)
                // Every kind other than 0 or 1 fetches weekly records.
                emit(service.fetchWeeklyRecords(date, rule))
            }
        }
    }
