package com.renvenia.tac.model.api

import com.google.gson.reflect.TypeToken
import com.renvenia.tac.model.bean.user.BaseResponse
import com.renvenia.tac.model.bean.study.QuestionData

/*
 * Gson type tokens of StudyApiImpl.getQuestionDetail (GET): 1 and 2 are the payload type (2 for a
 * payload sent as a bare array), 3 is the envelope around it.
 */

class `StudyApiImpl$getQuestionDetail$$inlined$get$app$1` : TypeToken<QuestionData>()

class `StudyApiImpl$getQuestionDetail$$inlined$get$app$2` : TypeToken<QuestionData>()

class `StudyApiImpl$getQuestionDetail$$inlined$get$app$3` : TypeToken<BaseResponse<QuestionData>>()
