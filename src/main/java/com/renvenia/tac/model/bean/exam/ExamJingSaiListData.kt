/*
 * One group of past papers; missing values default to index 0, a null name and an empty list.
 */
package com.renvenia.tac.model.bean.exam

import unnamed.NameAliases

data class ExamJingSaiListData(
    @field:NameAliases("group_index") val groupIndex: Int = 0,
    @field:NameAliases("group_name") val groupName: String? = null,
    val list: List<ExamPastPaperBean> = emptyList()
)
