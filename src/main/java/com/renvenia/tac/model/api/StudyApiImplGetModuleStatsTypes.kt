package com.renvenia.tac.model.api

import com.google.gson.reflect.TypeToken
import com.renvenia.tac.model.bean.user.BaseResponse
import com.renvenia.tac.model.bean.study.ModuleStats

/*
 * Gson type tokens of StudyApiImpl.getModuleStats (GET): 1 and 2 are the payload type (2 for a
 * payload sent as a bare array), 3 is the envelope around it.
 */

class `StudyApiImpl$getModuleStats$$inlined$get$app$1` : TypeToken<List<ModuleStats>>()

class `StudyApiImpl$getModuleStats$$inlined$get$app$2` : TypeToken<List<ModuleStats>>()

class `StudyApiImpl$getModuleStats$$inlined$get$app$3` : TypeToken<BaseResponse<List<ModuleStats>>>()
