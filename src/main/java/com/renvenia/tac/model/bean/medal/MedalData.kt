/*
 * Pairs one page of medal items with its pagination details.
 */
package com.renvenia.tac.model.bean.medal

import com.renvenia.tac.model.bean.CommonPagination

data class MedalData(
    val list: List<MedalItem>,
    val pagination: CommonPagination
)
