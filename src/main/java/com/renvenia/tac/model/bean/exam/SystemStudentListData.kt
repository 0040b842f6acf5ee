/*
 * Holds one page of system student items with its pagination details.
 */
package com.renvenia.tac.model.bean.exam

import com.renvenia.tac.model.bean.CommonPagination

/**
 * The list defaults to empty when no argument is passed.
 */
data class SystemStudentListData(
    val list: List<SystemStudentItem> = emptyList(),
    val pagination: CommonPagination
)
