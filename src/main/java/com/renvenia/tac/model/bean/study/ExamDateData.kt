/*
 * Bundles an ExamDates value with three counts; only remaining_days can be reassigned.
 */
package com.renvenia.tac.model.bean.study

data class ExamDateData(
    val exam_dates: ExamDates,
    var remaining_days: String,
    val question_star_count: Int,
    val incorrect_count: Int
)
