/*
 * Holds one student user's profile as an immutable value; only id and user_id must be given, and
 * every other property falls back to null, zero or false.
 */
package com.renvenia.tac.model.bean.exam

/**
 * The data class derives equals, hashCode and copy from all twenty-two properties; student_info
 * and student_relations are typed Any?, so callers must check their runtime type before using
 * them.
 */
data class SystemStudentUser(
    val id: Int,
    val user_id: String,
    val mobile: String? = null,
    val phone: String? = null,
    val phone_code: String? = null,
    val country_code: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val role: String? = null,
    val name: String? = null,
    val email: String? = null,
    val gender: Int = 0,
    val signature: String? = null,
    val background_image: String? = null,
    val is_active: Boolean = false,
    val status: Int = 0,
    val last_login: String? = null,
    val created_at: String? = null,
    val updated_at: String? = null,
    val im_token: String? = null,
    val student_info: Any? = null,
    val student_relations: Any? = null
)
