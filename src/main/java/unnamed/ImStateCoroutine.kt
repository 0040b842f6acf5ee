/*
 * Performs one IM state request for a user and token, either a read or a set, through the service
 * held by the holder's repository. The reply is logged under the ImNavigator tag and then passed
 * to the callback.
 */
package unnamed

import com.hyphenate.easeui.model.CountData
import com.hyphenate.easeui.model.ImReplyData

/**
 * Kind 0 reads the IM state and any other kind sets it. [callback] receives the result,
 * or null when the request or the callback itself fails.
 */
internal class ImStateCoroutine(
    private val holder: ChatNavigator,
    private val userId: String,
    private val token: String,
    private val callback: (Any?) -> Unit,
    private val kind: Byte,
) {

    /**
     * The result argument is ignored, and each call issues a fresh request chosen only by kind.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun invokeSuspend(result: Any?) {
        if (kind == 0.toByte()) {
            try {
                // A repository that is not an ApiClientProvider raises ClassCastException, which
                // the catch turns into a null callback.
                val provider = holder.repository as ApiClientProvider
                val data: ImReplyData? = provider.service.getImState(userId, token)
                Logger3.info("ImNavigator", "getImState: $data")
                callback(data)
            } catch (e: Exception) {
                Logger3.error("ImNavigator", "getImState  onFailure: ${e.message}")
                callback(null)
            }
        } else {
            try {
                val provider = holder.repository as ApiClientProvider
                val data: CountData? = provider.service.setImState(userId, token)
                Logger3.info("ImNavigator", "setImState: $data")
                callback(data)
            } catch (e: Exception) {
                Logger3.error("ImNavigator", "setImState onFailure: ${e.message}")
                callback(null)
            }
        }
    }
}
