@file:JvmName("ModulePapersAnswersItemKt")

package com.renvenia.tac.model.bean.exam

import unnamed.NumberFormatter

/**
 * True when the answer has a positive id and a non-empty correctness map.
 */
fun ModulePapersAnswersItem.hasSubmitted(): Boolean =
    answer_id > 0 && is_correct().isNotEmpty()

/** Correct count for the given question id; missing entries count as 0. */
fun ModulePapersAnswersItem.getQuestionCorrectCount(questionId: Int): Int =
    is_correct()[questionId.toString()] ?: 0

fun ModulePapersAnswersItem.formatCorrectRate(): String {
    // An empty map shows a dash, which also avoids dividing by zero.
    if (is_correct().isEmpty()) return "—"
    val total = is_correct().size
    // Only values equal to 1 count as correct. For example, {a:1, b:0, c:2} gives 1 of 3, about
    // 33.3.
    val correct = is_correct().values.count { it == 1 }
    val rate = (correct * 100.0 / total)
    return "${NumberFormatter.format(rate)}%"
}
