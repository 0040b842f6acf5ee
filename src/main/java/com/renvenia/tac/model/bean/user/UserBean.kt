/*
 * Stores a user's profile, account status, timestamps and IM details; nullable fields may be
 * missing, and var fields can be changed in place.
 */
package com.renvenia.tac.model.bean.user

data class UserBean(
    val id: Int,
    val user_id: String,
    val phone: String,
    val phone_code: String,
    var country_code: String,
    var nickname: String,
    var avatar: String?,
    var role: String,
    val name: String?,
    val email: String?,
    var gender: Int,
    var signature: String,
    var background_image: String?,
    val is_active: Boolean,
    val status: Int,
    val last_login: String?,
    val created_at: String,
    val updated_at: String,
    val im_token: String,
    var student_relations: List<StudentRelation>?,
    var student_info: StudentInfoBean? = null,
    val im: ImInfo,
    var institution_verification: InstitutionVerifyInfo? = null,
)
