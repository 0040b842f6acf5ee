/*
 * Holds a country's code, names, pinyin, path and nested Province list.
 */
package com.renvenia.tac.model.bean.user

data class CountryResponse(
    val code: String,
    val cn_name: String,
    val en_name: String,
    val pinyin: String,
    val path: String,
    val children: List<Province>
)
