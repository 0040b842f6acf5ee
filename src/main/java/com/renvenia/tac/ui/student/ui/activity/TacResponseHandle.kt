package com.renvenia.tac.ui.student.ui.activity

import unnamed.ApiException

/**
 * Hands the payload of a successful call to onSuccess. An error throws ApiException with its
 * code and message, so the caller's runCatching (or try) sees the failure. Inline, so onSuccess
 * may return from the caller's enclosing lambda.
 */
inline fun <T> TacResponse<T>.handle(onSuccess: (T) -> Unit) {
    when (this) {
        is TacResponse.Success -> onSuccess(data)
        is TacResponse.Error -> throw ApiException(code, message)
    }
}
