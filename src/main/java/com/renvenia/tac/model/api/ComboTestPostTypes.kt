package com.renvenia.tac.model.api

import com.google.gson.reflect.TypeToken
import com.renvenia.tac.model.bean.user.BaseResponse
import com.renvenia.tac.model.bean.exam.ComboTestPaperDetailBeanV2

/*
 * Gson type tokens of ExamFansRepository.comboTest (POST /api/v1/exam/draw_paper): 1 and 2 are the payload
 * type (2 for a payload sent as a bare array), 3 is the envelope around it.
 */

class ComboTestPostType1 : TypeToken<ComboTestPaperDetailBeanV2>()

class ComboTestPostType2 : TypeToken<ComboTestPaperDetailBeanV2>()

class ComboTestPostType3 : TypeToken<BaseResponse<ComboTestPaperDetailBeanV2>>()
