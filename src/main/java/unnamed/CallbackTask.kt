package unnamed

import okhttp3.Call

/** Hands one request result (see HttpCallback for the codes) to its callback when run. */
class CallbackTask(
    @JvmField val callback: HttpCallback,
    @JvmField val call: Call,
    @JvmField val content: String,
    @JvmField val code: Byte
) : Runnable {
    override fun run() {
        callback.onResult(call, content, code.toInt())
    }
}
