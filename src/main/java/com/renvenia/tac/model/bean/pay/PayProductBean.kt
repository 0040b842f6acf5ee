package com.renvenia.tac.model.bean.pay

/**
 *  商品列表信息
 */
data class PayProductBean(
    val id: Int,
    val name: String,
    val cost: PayProductCostBean,
    val con_json: PayProductConJsonBean,
)
