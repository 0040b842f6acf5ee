/*
 * Pairs one page of TopStudentData entries with its CommonPagination details.
 */
package com.renvenia.tac.model.bean.rank

import com.renvenia.tac.model.bean.CommonPagination

data class TopStudentListData(
    val list: List<TopStudentData>,
    val pagination: CommonPagination
)
