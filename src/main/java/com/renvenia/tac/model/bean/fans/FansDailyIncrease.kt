package com.renvenia.tac.model.bean.fans

//粉丝每日新增
data class FansDailyIncrease(
    val date: String,
    val fans_count: Int
)
