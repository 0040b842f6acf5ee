package com.renvenia.tac.model.api

import com.google.gson.reflect.TypeToken
import com.renvenia.tac.model.bean.user.BaseResponse
import com.renvenia.tac.model.bean.study.MistakeDataV2

/*
 * Gson type tokens of StudyApiImpl.getMistakeBookByModuleId (POST): 1 and 2 are the payload type (2 for a
 * payload sent as a bare array), 3 is the envelope around it.
 */

class `StudyApiImpl$getMistakeBookByModuleId$$inlined$post$app$1` : TypeToken<MistakeDataV2>()

class `StudyApiImpl$getMistakeBookByModuleId$$inlined$post$app$2` : TypeToken<MistakeDataV2>()

class `StudyApiImpl$getMistakeBookByModuleId$$inlined$post$app$3` : TypeToken<BaseResponse<MistakeDataV2>>()
