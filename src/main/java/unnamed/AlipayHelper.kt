package unnamed

import android.app.Activity
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

/**
 * Starts an Alipay payment from an order string and publishes its result as an AlipayPayEvent on
 * events (the pay screens collect it). Without the Alipay app the event carries "NOT_INSTALLED".
 */
object AlipayHelper {

    private const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"

    private val eventFlow = MutableSharedFlow<AlipayPayEvent>(extraBufferCapacity = 1)

    @JvmField
    val events = eventFlow.asSharedFlow()

    /**
     * Checks that the Alipay app is installed, then runs the SDK's payV2 off the main thread. Any
     * SDK failure becomes status "6002" with the exception's message as memo.
     */
    suspend fun checkAlipayInstalled(activity: Activity, orderInfo: String) {
        val installed = try {
            activity.packageManager.getPackageInfo(ALIPAY_PACKAGE, 0)
            true
        } catch (e: Exception) {
            false
        }
        if (!installed) {
            eventFlow.emit(AlipayPayEvent("NOT_INSTALLED"))
            return
        }
        val event = withContext(Dispatchers.IO) {
            try {
                val result = PayTask(activity).payV2(orderInfo, true)
                AlipayPayEvent(result["resultStatus"] ?: "", result["memo"], result["result"])
            } catch (e: Exception) {
                Logger3.logError("AlipayPayHelper", e)
                AlipayPayEvent("6002", e.message)
            }
        }
        eventFlow.emit(event)
    }
}
