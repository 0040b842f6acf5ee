package com.renvenia.tac.model.bean.exam

import com.renvenia.tac.model.bean.user.SchoolBean

/**
 * 系统内学生列表项
 */
data class SystemStudentItem(
    var selected: Boolean = false,

    val id: Int,
    val user_id: Int,
    val system_code: String,
    val school_code: String,
    val entry_year: Int,
    val status: Int,
    val created_by: Any? = null,
    val last_modified_by: Any? = null,
    val created_at: String,
    val updated_at: String,
    val user: SystemStudentUser? = null,
    val study_system: SystemStudentStudySystem? = null,
    val school: SchoolBean? = null
)
