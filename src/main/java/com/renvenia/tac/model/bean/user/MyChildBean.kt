package com.renvenia.tac.model.bean.user

/**
 * 已绑定的儿童信息
 */
data class MyChildBean(
    val student_id: Int,
    val phone_code: String,
    val phone: String,
    val nickname: String,
    val gender: Int,
    val avatar: String?,
    val user_id: String,
    val relation_id: Int
)
