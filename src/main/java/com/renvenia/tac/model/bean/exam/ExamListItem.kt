/*
 * Parcelable exam list row generated by @Parcelize; contentTag, is_select, is_finish and
 * true_answer are var, so they can change after construction.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExamListItem(
    var contentTag : Int,//0题干 1选项
    val content:MutableList<ContentItem>,
    val index : String,
    val is_answer: Int,//是否有答案
    val questionId : Int,//题目id
    var is_select: Boolean,//选项点过之后就为true
    var is_finish: Boolean,//是否答完
    var true_answer : String):Parcelable
