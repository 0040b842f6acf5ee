package unnamed

import okhttp3.Call

/**
 * Receives the result of a request TypedHolder ran as an okhttp Callback, on the main thread:
 * code 0 a successful response's body, 1 an unsuccessful response's body, 2 a failure message.
 */
interface HttpCallback {
    fun onResult(call: Call, content: String, code: Int)
}
