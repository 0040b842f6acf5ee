package com.renvenia.tac.model.repository

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.renvenia.tac.model.bean.user.BaseResponse
import org.json.JSONArray
import org.json.JSONObject
import unnamed.JsonUtils
import unnamed.RequestHelper

/**
 * Base of the repositories: the API client, and fromJson, which reads a response envelope
 * {code, message, encrypted, data} into its payload.
 */
open class BaseRepository {

    open fun client(): ApiClient = RequestHelper(null)

    companion object {
        const val TAG = "BaseRepository"

        /**
         * An envelope whose "encrypted" is the JSON boolean true has its "data" string decrypted
         * and parsed as T directly. Otherwise, for a List T, a null, {} or blank "data" gives an
         * empty list and an array is parsed alone; for a Map T, null, {} or blank gives an empty
         * map; everything else is parsed as BaseResponse<T> and its data returned (null when
         * missing). The envelope's code is not checked here.
         */
        @Suppress("UNCHECKED_CAST")
        inline fun <reified T> fromJson(body: String): T {
            val json = JSONObject(body)
            if (json.has("encrypted") && json.get("encrypted") is Boolean && json.getBoolean("encrypted")) {
                val decryptedData = JsonUtils.getJsonStringValue(json, "data")
                Log.i(TAG, "decryptedData: length=${decryptedData?.length}")
                return JsonUtils.gson.fromJson(decryptedData, object : TypeToken<T>() {}.type)
            }
            val rawType = object : TypeToken<T>() {}.rawType
            val typeName = rawType.simpleName
            val data = json.opt("data")
            if (List::class.java.isAssignableFrom(rawType)) {
                if (data == null || data == JSONObject.NULL ||
                    (data is JSONObject && data.length() == 0) || (data is String && data.isBlank())
                ) {
                    Log.i(TAG, "fromJson empty list: data is $data, type=$typeName")
                    return emptyList<Any>() as T
                }
                if (data is JSONArray) {
                    return JsonUtils.gson.fromJson(data.toString(), object : TypeToken<T>() {}.type)
                }
            }
            if (Map::class.java.isAssignableFrom(rawType)) {
                if (data == null || data == JSONObject.NULL ||
                    (data is JSONObject && data.length() == 0) || (data is String && data.isBlank())
                ) {
                    Log.i(TAG, "fromJson empty map: data is $data, type=$typeName")
                    return emptyMap<Any, Any>() as T
                }
            }
            val response: BaseResponse<T> =
                JsonUtils.gson.fromJson(body, object : TypeToken<BaseResponse<T>>() {}.type)
            return response.data
        }
    }
}
