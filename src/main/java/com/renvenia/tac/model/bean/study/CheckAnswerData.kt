/*
 * Plain value holder for one answered question: session and user ids, question location, the
 * answer, correctness and timing.
 */
package com.renvenia.tac.model.bean.study

data class CheckAnswerData(
	val session_uuid: String,
	val user_id: Int,
	val user_uuid: String,
	val question_id: Int,
	val topic_id: Int,
	val section_id: Int,
	val module_id: Int,
	val user_answer: String,
	val is_correct: Boolean,
	val times: Int,
	val answer_time: Long,
	val timezone: String,
	val updated_at: String,
	val created_at: String,
	val id: Int,
)
