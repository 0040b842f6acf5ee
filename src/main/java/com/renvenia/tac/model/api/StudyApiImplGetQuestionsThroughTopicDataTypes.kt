package com.renvenia.tac.model.api

import com.google.gson.reflect.TypeToken
import com.renvenia.tac.model.bean.user.BaseResponse
import com.renvenia.tac.model.bean.study.QuestionDatum

/*
 * Gson type tokens of StudyApiImpl.getQuestionsThroughTopicData (GET): 1 and 2 are the payload type (2 for a
 * payload sent as a bare array), 3 is the envelope around it.
 */

class `StudyApiImpl$getQuestionsThroughTopicData$$inlined$get$app$1` : TypeToken<QuestionDatum>()

class `StudyApiImpl$getQuestionsThroughTopicData$$inlined$get$app$2` : TypeToken<QuestionDatum>()

class `StudyApiImpl$getQuestionsThroughTopicData$$inlined$get$app$3` : TypeToken<BaseResponse<QuestionDatum>>()
