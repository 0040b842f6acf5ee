/*
 * Pairs one page of ranked posts with its pagination.
 */
package com.renvenia.tac.model.bean.rank

import com.renvenia.tac.model.bean.CommonPagination

data class RankPostListData(
  val list: List<RankPostData>,
  val pagination: CommonPagination
)
