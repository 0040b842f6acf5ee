/*
 * Holds a fuller school record than School, adding id, region_code, status and string timestamps.
 */
package com.renvenia.tac.model.bean.user

data class SchoolBean(
    val id: Long,
    val country_code: String,
    val code: String,
    val region_code: String,
    val cn_name: String,
    val en_name: String,
    val short_name_en: String,
    val status: Long,
    val created_by: Any? = null,
    val last_modified_by: Any? = null,
    val created_at: String,
    val updated_at: String,
    val full_name: String
)
