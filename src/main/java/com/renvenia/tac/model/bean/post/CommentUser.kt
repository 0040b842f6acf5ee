/*
 * User shown on a comment; all fields but id may be null.
 */
package com.renvenia.tac.model.bean.post

data class CommentUser(
        val id: Int,
        val nickname: String?,
        val user_id: String?,
        val avatar: String?,
        val ext: Ext?
)
