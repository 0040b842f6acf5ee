/*
 * Pairs one page of InstitutionModule items with its pagination data.
 */
package com.renvenia.tac.model.bean.study

import com.renvenia.tac.model.bean.CommonPagination

data class InstitutionModuleList(
    val list: List<InstitutionModule>,
    val pagination: CommonPagination
)
