package com.renvenia.tac.ui.student.ui.activity

/**
 * The schedules of a date range: dates lists the days that have any (yyyy-MM-dd), schedules
 * every occurrence in the range.
 */
data class SchedulePagingData(
    val dates: List<String>,
    val schedules: List<ScheduleItem>
) {
    data class ScheduleItem(
        val id: Int,
        val code: String,
        val content: String,
        val start_time: String,
        val date: String?
    )
}
