package com.renvenia.tac.model.api

import com.google.gson.reflect.TypeToken
import com.renvenia.tac.model.bean.user.BaseResponse
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse

/*
 * Gson type tokens of StudyApiImpl.getSubjectListNotLogin (GET): 1 and 2 are the payload type (2 for a
 * payload sent as a bare array), 3 is the envelope around it.
 */

class `StudyApiImpl$getSubjectListNotLogin$$inlined$get$app$1` : TypeToken<SystemSubjectsResponse>()

class `StudyApiImpl$getSubjectListNotLogin$$inlined$get$app$2` : TypeToken<SystemSubjectsResponse>()

class `StudyApiImpl$getSubjectListNotLogin$$inlined$get$app$3` : TypeToken<BaseResponse<SystemSubjectsResponse>>()
