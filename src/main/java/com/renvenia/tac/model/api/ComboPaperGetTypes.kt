package com.renvenia.tac.model.api

import com.google.gson.reflect.TypeToken
import com.renvenia.tac.model.bean.user.BaseResponse
import com.renvenia.tac.model.bean.exam.ComboTestPaperDetailBeanV2

/*
 * Gson type tokens of ExamFansRepository.getComboPaperDetail (GET /api/v1/exam/paper_by_id): 1 and 2 are the payload
 * type (2 for a payload sent as a bare array), 3 is the envelope around it.
 */

class ComboPaperGetType1 : TypeToken<ComboTestPaperDetailBeanV2>()

class ComboPaperGetType2 : TypeToken<ComboTestPaperDetailBeanV2>()

class ComboPaperGetType3 : TypeToken<BaseResponse<ComboTestPaperDetailBeanV2>>()
