/*
 * Pairs one page of MessageCommentAtItem entries with its pagination details.
 */
package com.renvenia.tac.model.bean.message

import com.renvenia.tac.model.bean.CommonPagination

data class MessageCommentAtData(
    val list: List<MessageCommentAtItem>,
    val pagination: CommonPagination
)
