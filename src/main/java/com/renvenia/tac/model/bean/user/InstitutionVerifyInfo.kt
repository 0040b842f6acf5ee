/*
 * Holds one verification record for an entity name and license number, with its type, status,
 * result, business status and string timestamps.
 */
package com.renvenia.tac.model.bean.user

data class InstitutionVerifyInfo(
    val ent_name: String,
    val license_no: String,
    val verify_type: String,
    val user_id: Long,
    val verify_status: String,
    val updated_at: String,
    val created_at: String,
    val id: Long,
    val verify_result: String,
    val business_status: String,
    val verify_time: String
)
