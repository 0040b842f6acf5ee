/*
 * Holds only the numeric id of a comment's author.
 */
package com.renvenia.tac.model.bean.post

data class CommentAuthor(
        val id: Int
)
