package unnamed

/**
 * A WeChat Pay answer as WXPayEntryActivity hands it on: errCode is BaseResp.ErrCode (0 paid,
 * -2 cancelled, others failed) and message the SDK's errStr.
 */
data class WechatPayResult(val errCode: Int, val message: String?)
