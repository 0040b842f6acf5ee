/*
 * Carries only a user's id and nickname, without avatar or select.
 */
package com.renvenia.tac.model.bean.fans

data class FansCommentSend(
    val user_id: String,
    val nickname: String
)
