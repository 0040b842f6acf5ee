/*
 * Pairs a read-only exam_timestamp Long with an exam_date string.
 */
package com.renvenia.tac.model.bean.study

data class ExamDatesV2(
    val exam_timestamp: Long,
    val exam_date: String,
)
