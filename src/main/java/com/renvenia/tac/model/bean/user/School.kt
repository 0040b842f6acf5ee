/*
 * Holds one school's code, cn_name, en_name and country_code as plain strings.
 */
package com.renvenia.tac.model.bean.user

data class School(
    val code: String,

    val cn_name: String,

    val en_name: String,

    val country_code: String
)
