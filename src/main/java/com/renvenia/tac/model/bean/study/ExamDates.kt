/*
 * Holds four read-only strings named ALEVEL, AP, IB and IGCSE.
 */
package com.renvenia.tac.model.bean.study

data class ExamDates(
    val ALEVEL: String,
    val AP: String,
    val IB: String,
    val IGCSE: String
)
