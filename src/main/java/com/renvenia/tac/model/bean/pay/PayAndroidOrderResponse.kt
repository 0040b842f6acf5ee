/*
 * Holds an order response whose validity depends on a Google product id read from the nested cost.
 */
package com.renvenia.tac.model.bean.pay

// 下单返回
data class PayAndroidOrderResponse(
    val id: Int = 0,
    val order_no: String = "",
    val type: Int = 0,
    val paper_id: Int = 0,
    val product_id: Int = 0,
    val channel: String = "",
    val cost: PayProductCostBean? = null,
    val subject: String = "",
    val pay_status: Int = 0
) {
    /**
     * Gives an empty string when cost or its google_id is null.
     */
    fun googleProductId(): String = cost?.google_id.orEmpty()

    /**
     * An id of 0 fails even when a product id is present.
     */
    val isValid: Boolean
        get() = id > 0 && order_no.isNotBlank() && googleProductId().isNotBlank()
}
