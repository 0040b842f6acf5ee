package unnamed

import com.hyphenate.push.EMPushConfig
import com.hyphenate.push.EMPushType

/**
 * The app's push hook for the IM SDK: Honor push is used only where the device supports it, the
 * other types as the push config enables them; push errors are logged.
 */
class PushListener(private val honorSupported: Boolean) : com.hyphenate.push.PushListener() {

    override fun isSupportPush(type: EMPushType, config: EMPushConfig?): Boolean {
        if (type == EMPushType.HONORPUSH) {
            return honorSupported && super.isSupportPush(type, config)
        }
        return super.isSupportPush(type, config)
    }

    override fun onError(type: EMPushType, errorCode: Long) {
        Logger3.e("PushManager", "push error type=$type code=$errorCode")
    }
}
