/*
 * Pairs one page of InstitutionPoint items with its pagination data.
 */
package com.renvenia.tac.model.bean.study

import com.renvenia.tac.model.bean.CommonPagination

data class InstitutionPointList(
    val list: List<InstitutionPoint>,
    val pagination: CommonPagination
)
