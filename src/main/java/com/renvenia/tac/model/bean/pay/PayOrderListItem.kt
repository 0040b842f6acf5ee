package com.renvenia.tac.model.bean.pay

/**
 * 订单项
 */
data class PayOrderListItem(
    val order_no: String = "", // 订单号
    val type: Int = 0, // 订单类型
    val channel: String = "", // 支付方式
    val channel_name: String = "", // 支付方式名称
    val product_id: Int = 0, // 商品 ID
    val product_name: String = "", // 商品名称
    val amount: String = "",
    val currency: String = "", // 币种
    val pay_time: String = "",
    val subject: String = "",
    val past_purchase: PayOrderPastPurchase = PayOrderPastPurchase(),
    val con_json: PayProductConJsonBean = PayProductConJsonBean(),
)
