/*
 * Wraps a map from date string to ScheduleData and answers per-date queries. Every query goes
 * through getScheduleForDate, so a date missing from the map reads as all-zero counts, never null.
 */
package com.renvenia.tac.model.bean.schedule

data class ScheduleResponse(
    val scheduleMap: Map<String, ScheduleData> = emptyMap()
) {
    /**
     * For example, a date not in the map yields ScheduleData(0, 0, 0), so hasScheduleForDate
     * returns false.
     */
    fun getScheduleForDate(date: String): ScheduleData {
        return scheduleMap[date] ?: ScheduleData()
    }

    fun hasScheduleForDate(date: String): Boolean {
        val scheduleData = getScheduleForDate(date)
        return scheduleData.student > 0 || scheduleData.parent > 0 || scheduleData.institution > 0
    }

    fun getStudentScheduleCount(date: String): Int {
        return getScheduleForDate(date).student
    }

    fun getParentScheduleCount(date: String): Int {
        return getScheduleForDate(date).parent
    }

    fun getInstitutionScheduleCount(date: String): Int {
        return getScheduleForDate(date).institution
    }
}
