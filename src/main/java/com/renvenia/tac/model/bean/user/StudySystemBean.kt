/*
 * Holds a study system record with Long ids, a status and timestamps that may be null.
 */
package com.renvenia.tac.model.bean.user

data class StudySystemBean(
    val id: Long,
    val code: String,
    val name: String,
    val description: String,
    val status: Long,
    val created_at: Any? = null,
    val updated_at: Any? = null
)
