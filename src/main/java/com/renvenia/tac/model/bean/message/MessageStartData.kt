/*
 * Pairs a list of MessageStartItem entries with the CommonPagination data for that list.
 */
package com.renvenia.tac.model.bean.message

import com.renvenia.tac.model.bean.CommonPagination

data class MessageStartData(
    val list: List<MessageStartItem>,
    val pagination: CommonPagination
)
