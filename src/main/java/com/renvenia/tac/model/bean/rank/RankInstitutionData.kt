/*
 * Holds one institution's ranking entry, with its profile fields, activity counts and score.
 */
package com.renvenia.tac.model.bean.rank

/**
 * Only verify_type has a default, an empty string.
 */
data class RankInstitutionData(
  val user_id: String,
  val ent_name: String,
  val avatar: String,
  val nickname: String,
  val role: String,
  val consult_count: Int,
  val member_count: Int,
  val csat: Int,
  val comment_count: Int,
  val post_star_count: Int,
  val post_like_count: Int,
  val post_view_count: Int,
  val score: Double,
  val institution_id: Int,
  val verify_type: String = "",
)
