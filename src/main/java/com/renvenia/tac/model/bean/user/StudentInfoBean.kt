/*
 * Holds one student's enrollment record, with its full study system and school objects nested
 * inside.
 */
package com.renvenia.tac.model.bean.user

/**
 * created_by and last_modified_by are untyped and default to null, so callers may omit them.
 */
data class StudentInfoBean(
    val id: Long,
    val user_id: Long,
    val system_code: String,
    val school_code: String,
    val entry_year: Long,
    val status: Long,
    val created_by: Any? = null,
    val last_modified_by: Any? = null,
    val created_at: String,
    val updated_at: String,
    val study_system: StudySystemBean,
    val school: SchoolBean
)
