/*
 * Carries a server payment order and converts its WeChat parameters into a WxPayOrder; isValid
 * checks the fields that conversion passes through unchecked.
 */
package com.renvenia.tac.model.bean.pay

import unnamed.WxPayOrder

data class PayWxOrderResponse(
    val id: Int = 0,
    val order_no: String = "",
    val type: Int = 0,
    val paper_id: Int = 0,
    val product_id: Int = 0,
    val channel: String = "",
    val cost: PayProductCostBean? = null,
    val subject: String = "",
    val pay_status: Int = 0,
    val wx: PayWxPayParams? = null
) {
    fun isValid(): Boolean {
        val wxParams = wx ?: return false
        // Requires a positive id and non-blank parameters; appId and packageValue are skipped
        // since toWxPayOrder supplies defaults for them.
        return id > 0 &&
            wxParams.partnerId.isNotBlank() &&
            wxParams.prepayId.isNotBlank() &&
            wxParams.nonceStr.isNotBlank() &&
            wxParams.timeStamp.isNotBlank() &&
            wxParams.sign.isNotBlank()
    }

    fun toWxPayOrder(defaultAppId: String): WxPayOrder {
        // A null wx yields an order of blank fields rather than stopping here.
        val wxParams = wx ?: PayWxPayParams()
        return WxPayOrder(
            wxParams.appId.ifBlank { defaultAppId },
            wxParams.partnerId,
            wxParams.prepayId,
            wxParams.packageValue.ifBlank { "Sign=WXPay" },
            wxParams.nonceStr,
            wxParams.timeStamp,
            wxParams.sign
        )
    }
}
