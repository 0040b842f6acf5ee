package unnamed

import com.renvenia.tac.ui.student.ui.activity.TacResponse

/** Runs block on the payload when this is a success; returns this for onErrorResult. */
inline fun <T> TacResponse<T>.onSuccessResult(block: T.() -> Unit): TacResponse<T> {
    if (this is TacResponse.Success) data.block()
    return this
}

/** Runs block on the error when this is one; returns this. */
inline fun <T> TacResponse<T>.onErrorResult(block: TacResponse.Error.() -> Unit): TacResponse<T> {
    if (this is TacResponse.Error) block()
    return this
}
