package com.renvenia.tac.model.api

import com.google.gson.reflect.TypeToken
import com.renvenia.tac.model.bean.user.BaseResponse
import com.renvenia.tac.model.bean.post.UserInfoBean

/*
 * Gson type tokens of UserApiImpl.getUserInfo (POST): 1 and 2 are the payload type (2 for a
 * payload sent as a bare array), 3 is the envelope around it.
 */

class `UserApiImpl$getUserInfo$$inlined$post$app$1` : TypeToken<UserInfoBean>()

class `UserApiImpl$getUserInfo$$inlined$post$app$2` : TypeToken<UserInfoBean>()

class `UserApiImpl$getUserInfo$$inlined$post$app$3` : TypeToken<BaseResponse<UserInfoBean>>()
