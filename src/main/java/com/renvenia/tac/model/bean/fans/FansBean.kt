/*
 * Holds one user's profile fields and counts. relationship_status, phone, gender and select are
 * var, so they can be changed on an existing instance.
 */
package com.renvenia.tac.model.bean.fans

data class FansBean(
    val user_id: String,
    val nickname: String,
    val avatar: String?,
    val post_count: Int,
    val fan_count: Int,
    var relationship_status: String,
    val created_time: Long,
    val created_at: String,
    var phone: String?,
    val signature: String?,
    val role: String?,
    var gender: Int = 0,
    var select: Boolean = false,
    val verify_type: String = ""
)
