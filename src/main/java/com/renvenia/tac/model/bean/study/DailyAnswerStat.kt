/*
 * Answer and correct-answer counts for one date string.
 */
package com.renvenia.tac.model.bean.study

data class DailyAnswerStat(
	val date: String,
	val answer_count: Int,
	val correct_count: Int,
)
