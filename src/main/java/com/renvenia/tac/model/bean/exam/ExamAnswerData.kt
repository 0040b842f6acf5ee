package com.renvenia.tac.model.bean.exam

/**
 * 答题数据
 */
data class ExamAnswerData(
    val paperId: Int,
    val answerMap: Map<String, String>,
    val timestamp: Long,
    val answeredCount: Int,
    val totalCount: Int,
    val progressPercentage: Int,
    val useTime: Long
)
