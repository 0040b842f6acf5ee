/*
 * One dated record of answer and correct counts, kept as mutable Floats.
 */
package com.renvenia.tac.model.bean.study

data class InstitutionCount(
    var date: String,
    var answer_count: Float,
    var correct_count: Float
)
