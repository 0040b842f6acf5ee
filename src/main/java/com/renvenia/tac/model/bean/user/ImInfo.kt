/*
 * Links a user id to an IM username, a status and an optional untyped avatar.
 */
package com.renvenia.tac.model.bean.user

data class ImInfo(
    val user_id: Long,
    val im_username: String,
    val im_avatar: Any? = null,
    val status: Long
)
