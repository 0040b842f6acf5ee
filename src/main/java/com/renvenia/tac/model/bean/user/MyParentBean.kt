package com.renvenia.tac.model.bean.user

/**
 * 已绑定的家长信息
 */
data class MyParentBean(
    val nickname: String,
    val gender: Int,
    val avatar: String?,
    val user_id: String,
    val relation_id: Int
)
