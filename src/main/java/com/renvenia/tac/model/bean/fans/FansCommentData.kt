/*
 * Pairs one page of FansComment entries with its CommonPagination.
 */
package com.renvenia.tac.model.bean.fans

import com.renvenia.tac.model.bean.CommonPagination

data class FansCommentData(
    val list: List<FansComment>,
    val pagination: CommonPagination
)
