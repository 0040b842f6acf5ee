/*
 * Parcelable response envelope that pairs a message and code with the paper detail data.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExamPaperDetailResponse(
    val message: String,
    val code: Int,
    val data: ExamPaperDetailBean
): Parcelable
