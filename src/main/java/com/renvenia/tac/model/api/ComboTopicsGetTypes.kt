package com.renvenia.tac.model.api

import com.google.gson.reflect.TypeToken
import com.renvenia.tac.model.bean.user.BaseResponse
import com.renvenia.tac.model.bean.exam.ComboTopicBean

/*
 * Gson type tokens of ExamFansRepository.getComboTopics (GET /api/v1/modules/topics): 1 and 2 are the payload
 * type (2 for a payload sent as a bare array), 3 is the envelope around it.
 */

class ComboTopicsGetType1 : TypeToken<List<ComboTopicBean>>()

class ComboTopicsGetType2 : TypeToken<List<ComboTopicBean>>()

class ComboTopicsGetType3 : TypeToken<BaseResponse<List<ComboTopicBean>>>()
