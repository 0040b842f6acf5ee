package com.renvenia.tac.model.bean.settings

import com.renvenia.tac.model.bean.CommonPagination

/**
 *   查询用户的粉丝列表实体
 */
data class MyStudentListData(
    val list: List<MyStudentData>,
    val pagination: CommonPagination
)
