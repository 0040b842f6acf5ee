package com.renvenia.tac.model.bean.pay

import com.renvenia.tac.model.bean.CommonPagination

/**
 * 订单列表
 */
data class PayOrderListData(
    val list: List<PayOrderListItem> = emptyList(),
    val pagination: CommonPagination = CommonPagination(1, false, 1, 20, 0)
)
