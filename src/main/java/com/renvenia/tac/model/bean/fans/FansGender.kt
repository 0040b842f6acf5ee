package com.renvenia.tac.model.bean.fans

//粉丝性别
data class FansGender(
    val parent_1: Int = 0,
    val parent_2: Int = 0,
    val student_1: Int = 0,
    val student_2: Int = 0
)
