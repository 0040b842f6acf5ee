package unnamed

import android.app.Activity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Starts a WeChat Pay request for an order. The answer comes back through WXPayEntryActivity.
 */
object WechatPay {

    /**
     * False when WeChat is not installed or the request could not be sent.
     */
    @JvmStatic
    fun startPay(activity: Activity, order: WxPayOrder): Boolean {
        return try {
            val api = WXAPIFactory.createWXAPI(activity, order.appId, true)
            if (!api.isWXAppInstalled) return false
            api.registerApp(order.appId)
            val req = PayReq()
            req.appId = order.appId
            req.partnerId = order.partnerId
            req.prepayId = order.prepayId
            req.packageValue = order.packageValue
            req.nonceStr = order.nonceStr
            req.timeStamp = order.timeStamp
            req.sign = order.sign
            api.sendReq(req)
        } catch (e: Exception) {
            Logger3.logError("WechatPay", e)
            false
        }
    }
}
