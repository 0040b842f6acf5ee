/*
 * Carries one order's payment state, where only pay_status equal to 1 counts as paid.
 */
package com.renvenia.tac.model.bean.pay

data class PayOrderStateResponse(
    val id: Int = 0,
    val order_no: String = "",
    val type: Int = 0,
    val paper_id: Int = 0,
    val product_id: Int = 0,
    val channel: String = "",
    val subject: String = "",
    val pay_status: Int = 0,
) {
    /**
     * Default 0 or any other status reads as unpaid.
     */
    fun isPaid() = pay_status == PAY_STATUS_PAID

    companion object {
        const val PAY_STATUS_PAID = 1 // 支付状态
    }
}
