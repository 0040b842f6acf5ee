/*
 * Pairs one page of institution ranking entries with pagination.
 */
package com.renvenia.tac.model.bean.rank

import com.renvenia.tac.model.bean.CommonPagination

data class RankInstitutionListData(
  val list: List<RankInstitutionData>,
  val pagination: CommonPagination
)
