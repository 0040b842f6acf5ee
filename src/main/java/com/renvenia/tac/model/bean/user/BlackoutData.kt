package com.renvenia.tac.model.bean.user

/**
 * 黑名单用户的实体数据
 */
data class BlackoutData(
    var avatar: String?,
    val nickname: String,
    val user_id: String
)
