package com.renvenia.tac.model.repository

import com.renvenia.tac.model.bean.user.AppVersionData
import com.renvenia.tac.model.bean.user.BaseResponse
import com.google.gson.reflect.TypeToken

/**
 * 泛型辅助类 - 用于从JSON解析
 */
internal class UserRepositoryVersionCheckFromJson1 : TypeToken<BaseResponse<AppVersionData>>()
