/*
 * Wraps a reply with a status code, an optional message, an encrypted flag and a typed payload.
 */
package com.renvenia.tac.model.bean.user

data class BaseResponse<T>(
    val code: Int,
    val message: String?,
    val encrypted: Boolean,
    val data: T
)
