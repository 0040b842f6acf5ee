/*
 * Holds member and consult counts plus a csat value kept as a Double.
 */
package com.renvenia.tac.model.bean.user

data class InstitutionHead(
    val member_count: Int,
    val consult_count: Int,
    val csat: Double
)
