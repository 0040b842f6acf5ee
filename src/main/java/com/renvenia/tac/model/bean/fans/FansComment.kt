/*
 * A minimal user entry whose mutable select flag starts false.
 */
package com.renvenia.tac.model.bean.fans

data class FansComment(
    val user_id: String,
    val nickname: String,
    val avatar: String?,
    var select: Boolean = false
)
