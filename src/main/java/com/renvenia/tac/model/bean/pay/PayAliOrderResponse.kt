/*
 * Holds an Alipay order response and checks whether it is usable for payment.
 */
package com.renvenia.tac.model.bean.pay

/**
 * 支付宝下单返回
 */
data class PayAliOrderResponse(
    val id: Int = 0,
    val order_no: String = "",
    val type: Int = 0,
    val paper_id: Int = 0,
    val product_id: Int = 0,
    val channel: String = "",
    val cost: PayProductCostBean? = null,
    val subject: String = "",
    val pay_status: Int = 0,
    val ali: PayAliPayParams? = null
) {
    /**
     * An id of 5 with order_no "A1" but no order string still gives false.
     */
    val isValid: Boolean
        get() = id > 0 && order_no.isNotBlank() && resolveOrderInfo().isNotBlank()

    /**
     * A null ali gives an empty string rather than null.
     */
    fun resolveOrderInfo(): String = ali?.orderStr.orEmpty()
}
