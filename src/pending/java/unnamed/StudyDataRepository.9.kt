package unnamed

import com.renvenia.tac.model.bean.study.DailyAnswerStatsData
import com.renvenia.tac.model.bean.study.ExamDateData
import com.renvenia.tac.model.bean.study.ExamDatesV2
import com.renvenia.tac.model.bean.user.BaseResponse
import com.renvenia.tac.model.bean.user.Country
import com.renvenia.tac.model.bean.user.ResponseData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.CountDownLatch
import org.json.JSONArray
import org.json.JSONObject

/**
 * One object serves two roles: it runs the suspend fetches and acts as a failure callback. Which
 * role applies depends on what apiProvider holds at the time, so each role casts the field to the
 * type it needs.
 */
class StudyDataRepository : ResultListener, SuccessListener, FailureListener, CanceledListener,
    CompletionListener, ResponseHandler {

    /** 请求时为 ApiClientProvider；作为失败回调时为 CountDownLatch */
    @JvmField
    var apiProvider: Any? = null

    /**
     * 获取国家/地区列表
     */
    suspend fun getCountries(): ResponseData<Country>? {
        // apiProvider must already hold an ApiClientProvider here. A null or a CountDownLatch
        // makes this cast throw before any request is sent.
        val response = (apiProvider as ApiClientProvider).getClient().postWithContext(
            url = "/api/v1/common/countries",
            body = emptyMap<String, Any>(),
            config = emptyMap<String, Any>(),
            encrypt = true,
            method = HttpMethod.GET
        )
        // This throws JSONException when the response text is not a JSON object, so an array or
        // plain-text body never reaches the checks below.
        val jsonObject = JSONObject(response)
        // The is Boolean check means only a real JSON true counts. A string "true" or a number 1
        // would pass getBoolean or has, but here it falls through to the envelope path.
        if (jsonObject.has("encrypted") &&
            jsonObject.get("encrypted") is Boolean &&
            jsonObject.getBoolean("encrypted")) {
            // 数据被加密，先解密
            val encryptedData = JsonUtils.getJsonStringValue(jsonObject, "data")
            val decryptedDataStr = encryptedData
            val decryptedData = decryptedDataStr
            Logger.i("BaseRepository", "decryptedData: " + decryptedData)
            val gson = Gson()
            // In this branch the data string is parsed as the payload type itself, not wrapped in
            // BaseResponse. Gson returns null for an empty string, so the caller gets null, not an
            // exception.
            return gson.fromJson(decryptedData, object : TypeToken<ResponseData<Country>>() {}.type)
        }
        // The anonymous TypeToken subclass keeps the generic arguments at runtime. Without it Gson
        // would see only a raw BaseResponse and build maps instead of Country objects.
        val returnType = object : TypeToken<BaseResponse<ResponseData<Country>>>() {}.type
        val targetClass = ResponseData::class.java

        // This block only has an effect when the target class implements List. Null, JSON null, a
        // blank string and {} all become an empty list. A non-blank string or a non-empty object
        // falls through to the full envelope parse below.
        if (List::class.java.isAssignableFrom(targetClass)) {
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty list: data is null, type=${targetClass.simpleName}")
                return emptyList<Any>() as ResponseData<Country>
            }

            if (dataValue is String) {
                if (dataValue.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty list: data is blank string, type=${targetClass.simpleName}")
                    return emptyList<Any>() as ResponseData<Country>
                }
            } else if (dataValue is JSONArray) {
                // Only the array under data is parsed here, not the envelope. It is turned back
                // into text because the Gson call takes a string.
                val dataJson = dataValue.toString()
                val listType = object : TypeToken<ResponseData<Country>>() {}.type
                return JsonUtils.createEmpty(dataJson).fromJson(dataJson, listType)
            } else if (dataValue is JSONObject) {
                if (dataValue.length() == 0) {
                    Logger.i("BaseRepository", "fromJson empty list: data is {}, type=${targetClass.simpleName}")
                    return emptyList<Any>() as ResponseData<Country>
                }
            }
        }

        // Unlike the List block, there is no JSONArray case here, so an array under data goes on
        // to the full envelope parse.
        if (Map::class.java.isAssignableFrom(targetClass)) {
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty map: data is null, type=${targetClass.simpleName}")
                return emptyMap<Any, Any>() as ResponseData<Country>
            }

            if (dataValue is String) {
                if (dataValue.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty map: data is blank string, type=${targetClass.simpleName}")
                    return emptyMap<Any, Any>() as ResponseData<Country>
                }
            } else if (dataValue is JSONObject && dataValue.length() == 0) {
                Logger.i("BaseRepository", "fromJson empty map: data is {}, type=${targetClass.simpleName}")
                return emptyMap<Any, Any>() as ResponseData<Country>
            }
        }

        val gson = com.google.gson.Gson()
        // The whole response is parsed again as the envelope. Any earlier JSONObject work served
        // only the checks above.
        val baseResponse = gson.fromJson<BaseResponse<ResponseData<Country>>>(response, returnType)
        // This is null when the envelope has no data field or data is JSON null.
        return baseResponse.data
    }

    /**
     * 获取每日答题正确率统计
     */
    suspend fun getDailyAccuracy(userId: String): DailyAnswerStatsData? {
        // This follows the same flow as getCountries. The user id goes into the request under the
        // key "user_id", and how it is placed for a GET depends on postWithContext.
        val response = (apiProvider as ApiClientProvider).getClient().postWithContext(
            url = "/api/v1/study/user/daily-accuracy",
            body = mapOf("user_id" to userId),
            config = emptyMap<String, Any>(),
            encrypt = true,
            method = HttpMethod.GET
        )
        val jsonObject = JSONObject(response)
        if (jsonObject.has("encrypted") &&
            jsonObject.get("encrypted") is Boolean &&
            jsonObject.getBoolean("encrypted")) {
            // 数据被加密，先解密
            val encryptedData = JsonUtils.getJsonStringValue(jsonObject, "data")
            val decryptedDataStr = encryptedData
            val decryptedData = decryptedDataStr
            Logger.i("BaseRepository", "decryptedData: " + decryptedData)
            val gson = Gson()
            // As in getCountries, the data string is read as a bare DailyAnswerStatsData, without
            // the BaseResponse wrapper.
            return gson.fromJson(decryptedData, object : TypeToken<DailyAnswerStatsData>() {}.type)
        }
        val returnType = object : TypeToken<BaseResponse<DailyAnswerStatsData>>() {}.type
        val targetClass = DailyAnswerStatsData::class.java

        if (List::class.java.isAssignableFrom(targetClass)) {
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty list: data is null, type=${targetClass.simpleName}")
                return emptyList<Any>() as DailyAnswerStatsData
            }

            if (dataValue is String) {
                if (dataValue.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty list: data is blank string, type=${targetClass.simpleName}")
                    return emptyList<Any>() as DailyAnswerStatsData
                }
            } else if (dataValue is JSONArray) {
                val dataJson = dataValue.toString()
                // This token names DailyAnswerStatsData itself, so the array is handed to that
                // type directly.
                val listType = object : TypeToken<DailyAnswerStatsData>() {}.type
                return JsonUtils.createEmpty(dataJson).fromJson(dataJson, listType)
            } else if (dataValue is JSONObject) {
                if (dataValue.length() == 0) {
                    Logger.i("BaseRepository", "fromJson empty list: data is {}, type=${targetClass.simpleName}")
                    return emptyList<Any>() as DailyAnswerStatsData
                }
            }
        }

        if (Map::class.java.isAssignableFrom(targetClass)) {
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty map: data is null, type=${targetClass.simpleName}")
                return emptyMap<Any, Any>() as DailyAnswerStatsData
            }

            if (dataValue is String) {
                if (dataValue.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty map: data is blank string, type=${targetClass.simpleName}")
                    return emptyMap<Any, Any>() as DailyAnswerStatsData
                }
            } else if (dataValue is JSONObject && dataValue.length() == 0) {
                Logger.i("BaseRepository", "fromJson empty map: data is {}, type=${targetClass.simpleName}")
                return emptyMap<Any, Any>() as DailyAnswerStatsData
            }
        }

        val gson = com.google.gson.Gson()
        val baseResponse = gson.fromJson<BaseResponse<DailyAnswerStatsData>>(response, returnType)
        // This is null when data is absent or JSON null in the envelope.
        return baseResponse.data
    }

    /**
     * 获取考试日期列表
     */
    suspend fun getExamDate(): ExamDateData? {
        // This follows the same flow as getCountries, with no request parameters. The result is an
        // ExamDateData, or null when data is missing.
        val response = (apiProvider as ApiClientProvider).getClient().postWithContext(
            url = "/api/v1/study-plans/exam-dates",
            body = emptyMap<String, Any>(),
            config = emptyMap<String, Any>(),
            encrypt = true,
            method = HttpMethod.GET
        )
        val jsonObject = JSONObject(response)
        if (jsonObject.has("encrypted") &&
            jsonObject.get("encrypted") is Boolean &&
            jsonObject.getBoolean("encrypted")) {
            // 数据被加密，先解密
            val encryptedData = JsonUtils.getJsonStringValue(jsonObject, "data")
            val decryptedDataStr = encryptedData
            val decryptedData = decryptedDataStr
            Logger.i("BaseRepository", "decryptedData: " + decryptedData)
            val gson = Gson()
            // The data string is read as a bare ExamDateData. Gson returns null for an empty
            // string.
            return gson.fromJson(decryptedData, object : TypeToken<ExamDateData>() {}.type)
        }
        val returnType = object : TypeToken<BaseResponse<ExamDateData>>() {}.type
        val targetClass = ExamDateData::class.java

        if (List::class.java.isAssignableFrom(targetClass)) {
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty list: data is null, type=${targetClass.simpleName}")
                return emptyList<Any>() as ExamDateData
            }

            if (dataValue is String) {
                if (dataValue.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty list: data is blank string, type=${targetClass.simpleName}")
                    return emptyList<Any>() as ExamDateData
                }
            } else if (dataValue is JSONArray) {
                val dataJson = dataValue.toString()
                val listType = object : TypeToken<ExamDateData>() {}.type
                return JsonUtils.createEmpty(dataJson).fromJson(dataJson, listType)
            } else if (dataValue is JSONObject) {
                if (dataValue.length() == 0) {
                    Logger.i("BaseRepository", "fromJson empty list: data is {}, type=${targetClass.simpleName}")
                    return emptyList<Any>() as ExamDateData
                }
            }
        }

        if (Map::class.java.isAssignableFrom(targetClass)) {
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty map: data is null, type=${targetClass.simpleName}")
                return emptyMap<Any, Any>() as ExamDateData
            }

            if (dataValue is String) {
                if (dataValue.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty map: data is blank string, type=${targetClass.simpleName}")
                    return emptyMap<Any, Any>() as ExamDateData
                }
            } else if (dataValue is JSONObject && dataValue.length() == 0) {
                Logger.i("BaseRepository", "fromJson empty map: data is {}, type=${targetClass.simpleName}")
                return emptyMap<Any, Any>() as ExamDateData
            }
        }

        val gson = com.google.gson.Gson()
        val baseResponse = gson.fromJson<BaseResponse<ExamDateData>>(response, returnType)
        // This is null when data is absent or JSON null.
        return baseResponse.data
    }

    /**
     * 获取用户考试日期（v2）
     */
    suspend fun getExamDateV2(): ExamDatesV2? {
        // This follows the same flow as getExamDate but calls the user-examdate endpoint, and the
        // result is typed as ExamDatesV2.
        val response = (apiProvider as ApiClientProvider).getClient().postWithContext(
            url = "/api/v1/study-plans/user-examdate",
            body = emptyMap<String, Any>(),
            config = emptyMap<String, Any>(),
            encrypt = true,
            method = HttpMethod.GET
        )
        val jsonObject = JSONObject(response)
        if (jsonObject.has("encrypted") &&
            jsonObject.get("encrypted") is Boolean &&
            jsonObject.getBoolean("encrypted")) {
            // 数据被加密，先解密
            val encryptedData = JsonUtils.getJsonStringValue(jsonObject, "data")
            val decryptedDataStr = encryptedData
            val decryptedData = decryptedDataStr
            Logger.i("BaseRepository", "decryptedData: " + decryptedData)
            val gson = Gson()
            // The data string is read as a bare ExamDatesV2, without the envelope.
            return gson.fromJson(decryptedData, object : TypeToken<ExamDatesV2>() {}.type)
        }
        val returnType = object : TypeToken<BaseResponse<ExamDatesV2>>() {}.type
        val targetClass = ExamDatesV2::class.java

        if (List::class.java.isAssignableFrom(targetClass)) {
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty list: data is null, type=${targetClass.simpleName}")
                return emptyList<Any>() as ExamDatesV2
            }

            if (dataValue is String) {
                if (dataValue.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty list: data is blank string, type=${targetClass.simpleName}")
                    return emptyList<Any>() as ExamDatesV2
                }
            } else if (dataValue is JSONArray) {
                val dataJson = dataValue.toString()
                val listType = object : TypeToken<ExamDatesV2>() {}.type
                return JsonUtils.createEmpty(dataJson).fromJson(dataJson, listType)
            } else if (dataValue is JSONObject) {
                if (dataValue.length() == 0) {
                    Logger.i("BaseRepository", "fromJson empty list: data is {}, type=${targetClass.simpleName}")
                    return emptyList<Any>() as ExamDatesV2
                }
            }
        }

        if (Map::class.java.isAssignableFrom(targetClass)) {
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty map: data is null, type=${targetClass.simpleName}")
                return emptyMap<Any, Any>() as ExamDatesV2
            }

            if (dataValue is String) {
                if (dataValue.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty map: data is blank string, type=${targetClass.simpleName}")
                    return emptyMap<Any, Any>() as ExamDatesV2
                }
            } else if (dataValue is JSONObject && dataValue.length() == 0) {
                Logger.i("BaseRepository", "fromJson empty map: data is {}, type=${targetClass.simpleName}")
                return emptyMap<Any, Any>() as ExamDatesV2
            }
        }

        val gson = com.google.gson.Gson()
        val baseResponse = gson.fromJson<BaseResponse<ExamDatesV2>>(response, returnType)
        // This is null when data is absent or JSON null.
        return baseResponse.data
    }

    /**
     * apiProvider must hold a CountDownLatch here, or the cast throws. Each failure counts the
     * latch down once and drops the exception, so a waiter on the latch learns only that a failure
     * happened, not which one.
     */
    override fun onFailure(e: Exception) {
        (apiProvider as CountDownLatch).countDown()
    }

}
