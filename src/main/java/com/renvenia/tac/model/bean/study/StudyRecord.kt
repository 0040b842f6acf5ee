/*
 * Pairs a date string with an integer study value, both read-only.
 */
package com.renvenia.tac.model.bean.study

data class StudyRecord(
    val date: String,
    val study: Int
)
