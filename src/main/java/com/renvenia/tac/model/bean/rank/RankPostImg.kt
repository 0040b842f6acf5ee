/*
 * Describes one post image by its URL, width and height.
 */
package com.renvenia.tac.model.bean.rank

data class RankPostImg(
  val url: String,
  val width: Int,
  val height: Int
)
