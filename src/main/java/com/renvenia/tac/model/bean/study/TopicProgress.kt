/*
 * Progress for one topic's questions; the total, completed and rate fields can be changed later,
 * while the other fields are fixed.
 */
package com.renvenia.tac.model.bean.study

data class TopicProgress(
    var total_questions: Int,      // 总题目数
    var completed_questions: Int,  // 已完成数
    var completion_rate: Double,
    val next_question_index: Int,
    val correct_questions: Int,
    val incorrect_questions: Int,
    val is_completed: Boolean
)
