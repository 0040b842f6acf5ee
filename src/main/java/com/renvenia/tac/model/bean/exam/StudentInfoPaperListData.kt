package com.renvenia.tac.model.bean.exam

import com.renvenia.tac.model.bean.CommonPagination

/**
 * @Description: 老师发给学生统计、学生分发列表
 */

data class StudentInfoPaperListData(
    val list: List<StudentInfoPaperItem> = emptyList(),
    val pagination: CommonPagination
)
