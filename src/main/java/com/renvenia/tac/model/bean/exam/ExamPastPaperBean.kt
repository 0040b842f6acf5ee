/*
 * One past paper: a title, two PDF strings, zero-default numeric ids and a mutable product.
 */
package com.renvenia.tac.model.bean.exam

import unnamed.NameAliases

data class ExamPastPaperBean(
    val title: String,
    val pdf1: String,
    val pdf2: String,

    val istop: Int = 0,
    @NameAliases("id") val paper_id: Int = 0,//试卷id
    val pay_id: Int = 0,
    var product: JingSaiPastProductModel? = null,
)
