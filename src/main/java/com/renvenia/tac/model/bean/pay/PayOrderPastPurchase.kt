package com.renvenia.tac.model.bean.pay

/**
 * 关联历史购买记录
 */
data class PayOrderPastPurchase(
    val past_id: Int = 0, // 历史购买记录 ID
    val status: Int = 0, // 历史购买记录状态
    val buy_time: String = "", // 购买时间
) {
    /**
     * Only a positive past_id counts as a linked record; the default 0 means none.
     */
    fun hasPastPurchase() = past_id > 0
}
