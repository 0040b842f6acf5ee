/*
 * Pairs one page of attention messages with its pagination details.
 */
package com.renvenia.tac.model.bean.message

import com.renvenia.tac.model.bean.CommonPagination

data class MessageAttentionData(
    val list: List<MessageAttentionItem>,
    val pagination: CommonPagination
)
