package com.renvenia.tac.model.bean.exam

import com.renvenia.tac.model.bean.user.SchoolBean

/**
 * @Description: 老师发给学生统计的答案试卷详情
 */

data class StudentInfoPaperItem(
    // 是否已选中/是否已分发
    var selected : Boolean = false,
    val id: Int,
    val user_id: Int,
    val system_code: String,
    // 学校编码
    val school_code: String,
    // 入学年份
    val entry_year: Int,
    val status: Int,
    val created_by: Any? = null,
    val last_modified_by: Any? = null,
    // 创建时间
    val created_at: String,
    val updated_at: String,

    // 试卷分发之后对应的id（paperId != 0 则表示已分发）
    val paper_id : Int = 0,

    val user: SystemStudentUser? = null,
    val study_system : SystemStudentStudySystem? = null,
    val school : SchoolBean? = null
)
