/*
 * Groups exam papers into lists by string key, alongside past papers and their count.
 */
package com.renvenia.tac.model.bean.exam

import unnamed.NameAliases

data class ExamPapersV2Bean(
    val papers: Map<String, List<ExamPaperBean>> = emptyMap(),
    val past: List<ExamPastPaperBean> = emptyList(),
    @NameAliases("past_count") val pastCount: Int = 0
)
