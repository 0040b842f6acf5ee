package unnamed

/**
 * 支付宝支付结果事件
 * @param resultStatus 结果状态码
 * @param memo 结果描述信息
 * @param result 支付结果详情
 */
data class AlipayPayEvent(
    val resultStatus: String,
    val memo: String? = null,
    val result: String? = null
)
