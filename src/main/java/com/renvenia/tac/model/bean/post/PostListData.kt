package com.renvenia.tac.model.bean.post

import com.renvenia.tac.model.bean.CommonPagination

/**
 * One page of posts; list may be missing in an empty reply.
 */
data class PostListData(
    val list: MutableList<PostBean>?,
    val pagination: CommonPagination?
)
