/*
 * Push payload read from notification extras: type picks the screen, post_id the post.
 */
package com.renvenia.ease_push

data class PushExtraData(
    val type: Int,
    val post_id: Int
)
