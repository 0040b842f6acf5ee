/*
 * Holds one dated entry of answer counts, split into correct and incorrect, plus study times.
 */
package com.renvenia.tac.model.bean.study

data class MonthlyRecentStat(
    val answer_count: Int,
    val correct_count: Int,
    val date: String,
    val incorrect_count: Int,
    val study_times: Int
)
