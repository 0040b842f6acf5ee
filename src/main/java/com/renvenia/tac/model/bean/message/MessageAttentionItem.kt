/*
 * Holds one attention message with its sender's profile details; is_read is its only var, so read
 * state can change in place.
 */
package com.renvenia.tac.model.bean.message

data class MessageAttentionItem(
    val avatar: String?,
    val body: String,
    val create_time: Long,
    val createdat: String,
    val id: Int,
    var is_read: Int,//是否已读
    val nickname: String,
    val phone: String,
    val phone_code: String,
    val push_status: Int,
    val role: String,
    val type: Int,
    val user_id: String,
    val verify_type: String = ""//标识认证标签
)
