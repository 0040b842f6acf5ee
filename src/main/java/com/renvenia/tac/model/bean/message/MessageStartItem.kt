/*
 * Holds one message entry with sender, post and status fields; is_read, post_imgs and imgList stay
 * mutable after construction.
 */
package com.renvenia.tac.model.bean.message

import com.renvenia.tac.model.bean.post.PostImg

/**
 * Callers may omit verify_type, which then defaults to an empty string.
 */
data class MessageStartItem(
    val avatar: String?,
    val body: String,
    val create_time: Long,
    val createdat: String,
    val id: Int,
    var is_read: Int,
    val nickname: String,
    val phone: String,
    val phone_code: String,
    val post_id: Int,
    var post_imgs: String ,
    var imgList: ArrayList<PostImg>?,
    val post_title: String,
    val push_status: Int,
    val role: String,
    val type: Int,
    val user_id: String ,
    val verify_type: String = ""
)
