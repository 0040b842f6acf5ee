/*
 * Parcelable paper detail holding paper info, questions, answers keyed by string (empty by
 * default), time used, and a question count that defaults to 0.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExamPaperDetailBean(
    val paper: PaperInfo,
    val questions: List<QuestionBean>,
    val answers: Map<String, String> = mutableMapOf(),  // 用于存储答案
    val use_time: Long,
    val count_questions: Int = 0
) : Parcelable
