package com.renvenia.tac.model.bean.exam

/**
 * 课程体系（学习系统）详情
 */
data class SystemStudentStudySystem(
    val id: Int,
    val code: String,
    val name: String,
    val description: String? = null,
    val exam_date: Long = 0L,
    val count_m_papers: Int = 0,
    val status: Int = 0,
    val created_at: String? = null,
    val updated_at: String? = null,
    val ctime: Long = 0L,
    val mtime: Long = 0L
)
