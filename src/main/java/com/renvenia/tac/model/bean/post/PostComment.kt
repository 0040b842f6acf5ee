/*
 * One comment on a post, holding its images, mentioned users and replies nested as the same type.
 */
package com.renvenia.tac.model.bean.post

import com.renvenia.tac.model.bean.fans.FansCommentSend

data class PostComment(
    val id: Int,
    val uid: Int,
    val content: String,
    val imgs: List<CommentImg>,
    val create_time: Long,
    val reply_to_uid: String?,
    val reply_to_user: CommentUser?,
    val reply_to_uname: String?,
    val reply_to: Int,
    val ats: List<FansCommentSend>,
    var reply_list: ArrayList<PostComment>? = null,
    var likes: Int,
    val author: CommentAuthor?,
    val user: CommentUser?,
    var user_like_status: Boolean
)
