/*
 * One ranked student entry with score, identity and answer counts; only relationship_status can
 * change after construction.
 */
package com.renvenia.tac.model.bean.rank

data class TopStudentData(
    val rank: Int,
    val score: Double,
    val user_id: String,
    val nickname: String,
    val avatar: String,
    val answer_count: Int,
    val correct_count: Int,
    val answer_days: Int,
    var relationship_status: String
)
