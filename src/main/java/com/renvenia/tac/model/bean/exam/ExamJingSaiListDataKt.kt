/*
 * Flattens grouped past papers into one list, keeping group order and then each group's own order.
 */
@file:JvmName("ExamJingSaiListDataKt")

package com.renvenia.tac.model.bean.exam

/** 主线分组的 group_index */
const val EXAM_PAST_PAPER_GROUP_INDEX_MAIN = 99

fun List<ExamJingSaiListData>.toFlatPaperList(): List<ExamPastPaperBean> =
    flatMap { it.list }
