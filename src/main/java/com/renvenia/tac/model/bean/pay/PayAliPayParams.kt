package com.renvenia.tac.model.bean.pay

import unnamed.NameAliases

/**
 * 支付宝下单参数
 */
data class PayAliPayParams(
    @field:NameAliases("order_str")
    val orderStr: String = ""
)
