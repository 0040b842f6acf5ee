package unnamed

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Hands the result of a BaseExecutor JSON POST to its ResponseCallback: the body goes to
 * onSuccess when its envelope code is 200, else to onFailure (a 401 logs out first through
 * BaseExecutor.isSuccessResponse); a network failure gives onFailure its message.
 */
class JsonPostCallback(
    private val executor: BaseExecutor,
    private val callback: ResponseCallback,
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        callback.onFailure(e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        val body = try {
            response.use { it.body.string() }
        } catch (e: IOException) {
            onFailure(call, e)
            return
        }
        if (BaseExecutor.isSuccessResponse(body)) {
            callback.onSuccess(body)
        } else {
            callback.onFailure(body)
        }
    }
}
