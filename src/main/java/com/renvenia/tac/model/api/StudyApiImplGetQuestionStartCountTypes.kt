package com.renvenia.tac.model.api

import com.google.gson.reflect.TypeToken
import com.renvenia.tac.model.bean.user.BaseResponse

/*
 * Gson type tokens of StudyApiImpl.getQuestionStartCount (GET): 1 and 2 are the payload type (2 for a
 * payload sent as a bare array), 3 is the envelope around it.
 */

class `StudyApiImpl$getQuestionStartCount$$inlined$get$app$1` : TypeToken<Map<String, Int>>()

class `StudyApiImpl$getQuestionStartCount$$inlined$get$app$2` : TypeToken<Map<String, Int>>()

class `StudyApiImpl$getQuestionStartCount$$inlined$get$app$3` : TypeToken<BaseResponse<Map<String, Int>>>()
