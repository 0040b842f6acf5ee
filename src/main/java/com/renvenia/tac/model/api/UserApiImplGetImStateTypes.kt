package com.renvenia.tac.model.api

import com.google.gson.reflect.TypeToken
import com.renvenia.tac.model.bean.user.BaseResponse
import com.hyphenate.easeui.model.ImReplyData

/*
 * Gson type tokens of UserApiImpl.getImState (GET): 1 and 2 are the payload type (2 for a
 * payload sent as a bare array), 3 is the envelope around it.
 */

class `UserApiImpl$getImState$$inlined$get$app$1` : TypeToken<ImReplyData>()

class `UserApiImpl$getImState$$inlined$get$app$2` : TypeToken<ImReplyData>()

class `UserApiImpl$getImState$$inlined$get$app$3` : TypeToken<BaseResponse<ImReplyData>>()
