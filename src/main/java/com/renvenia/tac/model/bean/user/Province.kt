/*
 * Groups a province's code, names and path with the schools it contains.
 */
package com.renvenia.tac.model.bean.user

data class Province(
    var country: String,

    var positionForSection: Int,

    val code: String,

    val cn_name: String,

    val en_name: String,

    val pinyin: String,

    val path: String,

    val schools: List<School>
)
