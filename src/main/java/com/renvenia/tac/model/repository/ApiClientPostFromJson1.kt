package com.renvenia.tac.model.repository

import com.google.gson.reflect.TypeToken

/**
 * 泛型辅助类 - 用于从JSON解析
 */
internal class ApiClientPostFromJson1 : TypeToken<Any>()
