package com.renvenia.tac.model.bean.exam

import com.renvenia.tac.model.bean.CommonPagination

/**
 * 组合测试列表数据。
 */
data class ComboTestListData(
    val list: List<ComboTestListItem> = emptyList(),
    val pagination: CommonPagination,
)
