/*
 * Pairs a question type with problem, solution and choice lists, made Parcelable by @Parcelize.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Part(
    val question_type: String,
    var problem: List<Problem> = listOf(),
    var solution: List<Problem> = listOf(),
    var choices: List<Choice> = listOf()
) : Parcelable
