package com.renvenia.tac.model.bean.post

import com.renvenia.tac.model.bean.CommonPagination

/**
 * One page of a post's top-level comments, each with its replies.
 */
data class PostCommentData(
    val list: MutableList<PostComment>,
    val pagination: CommonPagination?
)
