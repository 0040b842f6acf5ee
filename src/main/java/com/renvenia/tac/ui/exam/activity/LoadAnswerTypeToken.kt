/*
 * Gson type token that captures the nullable ExamAnswerData type for generic deserialization.
 */
package com.renvenia.tac.ui.exam.activity

import com.renvenia.tac.model.bean.exam.ExamAnswerData
import com.google.gson.reflect.TypeToken

class LoadAnswerTypeToken : TypeToken<ExamAnswerData?>()
