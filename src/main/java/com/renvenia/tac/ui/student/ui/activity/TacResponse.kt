package com.renvenia.tac.ui.student.ui.activity

/**
 * The outcome of one API call as the screens receive it: the payload, or the envelope's code and
 * message (code -1 with the exception's message when the call itself failed).
 */
sealed class TacResponse<out T> {
    data class Success<out T>(val data: T) : TacResponse<T>()

    data class Error(val code: Int, val message: String?) : TacResponse<Nothing>()
}
