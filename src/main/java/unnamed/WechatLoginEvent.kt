package unnamed

/**
 * Sent by WXEntryActivity on EventFlows.events when WeChat returns an authorization code; the
 * login screen exchanges the code for an openid (/api/v1/auth/wx_login).
 */
data class WechatLoginEvent(val code: String) {

    /** The code under the name the login collector reads. */
    val error: String
        get() = code
}
