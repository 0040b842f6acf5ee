/*
 * Holds a month's answer totals, study days and times, plus school and country ranks.
 */
package com.renvenia.tac.model.bean.study

data class MonthlySummaryData(
    val answer_count: Int,
    val correct_count: Int,
    val incorrect_count: Int,
    val study_days: Int,
    val study_times: Int,
    val school_rank: Int,
    val country_rank: Int
)
