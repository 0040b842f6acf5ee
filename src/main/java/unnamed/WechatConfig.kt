package unnamed

/**
 * The WeChat app id the SDK is used with. It is set at start (WechatConfigInitializer); empty
 * means not configured, and the callers refuse to use the SDK then.
 */
object WechatConfig {
    @JvmField
    var appId: String = ""

    @JvmStatic
    fun init(wechatAppId: String) {
        appId = wechatAppId
        // WXEntryActivity reads the id under this name.
        AppCommonUtils.wechatAppId = wechatAppId
    }
}
