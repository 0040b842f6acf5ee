/*
 * Holds year and tag string lists, both empty by default.
 */
package com.renvenia.tac.model.bean.exam

data class ExamPastOpsBean(
    val year: List<String> = emptyList(),
    val tags: List<String> = emptyList()
)
