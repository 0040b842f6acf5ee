/*
 * Describes one image attached to a comment: its url and size.
 */
package com.renvenia.tac.model.bean.post

data class CommentImg(
        val url: String,
        val width: Int,
        val height: String
)
