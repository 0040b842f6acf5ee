/*
 * Pairs an integer type with its list of exam papers.
 */
package com.renvenia.tac.model.bean.exam

data class ExamListBean(
    val type: Int,
    val list: List<ExamPaperBean>
)
