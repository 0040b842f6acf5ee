/*
 * Holds one ranked post with its author details, counters and relationship status.
 */
package com.renvenia.tac.model.bean.rank

/**
 * relationship_status and imgList are mutable, and imgList starts null.
 */
data class RankPostData(
  val id: Int,
  val title: String,
  val content: String,
  val imgs: String,
  val status: Int,
  val user_id: String,
  val avatar: String,
  val nickname: String,
  val like_count: Int,
  val star_count: Int,
  val comment_count: Int,
  val view_count: Int,
  val role: String,
  var relationship_status: String,
  // 另存一个数组
  var imgList:ArrayList<RankPostImg>? = null,
  val verify_type: String = ""
)
