/*
 * Country or region details of a user; every field may be null.
 */
package com.renvenia.tac.model.bean.post

data class Ext(
        val country_code: String?,
        val code: String?,
        val region_code: String?,
        val cn_name: String?,
        val en_name: String?,
        val short_name_en: String?
)
