/*
 * Captures the ExamDatesV2 type so Gson can deserialize JSON into it.
 */
package com.renvenia.tac.ui.student.ui.fragment

import com.renvenia.tac.model.bean.study.ExamDatesV2
import com.google.gson.reflect.TypeToken

class ExamDatesV2TypeToken : TypeToken<ExamDatesV2>()
