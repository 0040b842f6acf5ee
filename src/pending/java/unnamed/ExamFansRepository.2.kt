package unnamed

import com.renvenia.tac.model.bean.exam.ExamPaperDetailBean
import com.renvenia.tac.model.bean.exam.ExamPapersV2Bean
import com.renvenia.tac.model.bean.fans.FansDailyIncrease
import com.renvenia.tac.model.bean.fans.FansDistributionData
import com.renvenia.tac.model.bean.user.BaseResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONArray
import org.json.JSONObject

/**
 * Both APIs share one request-and-parse pattern. apiProvider is declared Any? but every call casts
 * it to ApiProvider, so a null or other value throws on the first request, not at construction.
 */
class ExamFansRepository(@JvmField var apiProvider: Any?) : ExamApi, FansApi {

    override suspend fun getExamPapers(userId: String, paperId: Int): ExamPaperDetailBean? {
        // user_id is sent only when non-empty. For example, userId "" with paperId 5 gives
        // {paper_id=5}, and "u1" gives {paper_id=5, user_id=u1}.
        val params = mapOf<String, Any>("paper_id" to paperId).let { base ->
            if (userId.isNotEmpty()) {
                base + mapOf("user_id" to userId)
            } else {
                base + emptyMap<String, Any>()
            }
        }
        val headers = emptyMap<String, String>()

        val jsonResponse: String = (apiProvider as ApiProvider).client()
            .getWithContext("/api/v1/exam/questions_by_paper", params, headers, true, HttpMethod.GET)

        // Throws JSONException if the body is not a JSON object, before either parsing path is
        // tried.
        val jsonObject = JSONObject(jsonResponse)
        // Only a JSON boolean true counts. A string "true" or a missing key falls through to the
        // plain path. When it counts, "data" is parsed directly as the bean, not wrapped in
        // BaseResponse.
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val jsonString = jsonObject.getJsonStringValue("data")
            Logger.info("BaseRepository", "decryptedData: $jsonString")
            return Gson().fromJson(jsonString, object : TypeToken<ExamPaperDetailBean>() {}.type)
        }
        // Missing, empty or blank "data" gives an empty collection when the target type is a List or Map
        if (List::class.java.isAssignableFrom(ExamPaperDetailBean::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.info("BaseRepository", "fromJson empty list: data is null, type=ExamPaperDetailBean")
                return emptyList<Any>() as ExamPaperDetailBean
            }
            // A non-empty object is not handled here. It drops through to the Map check and then
            // the BaseResponse parse.
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.info("BaseRepository", "fromJson empty list: data is {}, type=ExamPaperDetailBean")
                    return emptyList<Any>() as ExamPaperDetailBean
                }
            } else {
                // An array "data" is deserialized alone through gsonFor, bypassing BaseResponse
                // and any other top-level fields.
                if (data is JSONArray) {
                    val jsonString = data.toString()
                    return gsonFor(jsonString).fromJson(jsonString, object : TypeToken<ExamPaperDetailBean>() {}.type)
                }
                if (data is String && data.isBlank()) {
                    Logger.info("BaseRepository", "fromJson empty list: data is blank string, type=ExamPaperDetailBean")
                    return emptyList<Any>() as ExamPaperDetailBean
                }
            }
        }
        // Unlike the List path, an array "data" has no case here and goes on to the BaseResponse
        // parse.
        if (Map::class.java.isAssignableFrom(ExamPaperDetailBean::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.info("BaseRepository", "fromJson empty map: data is null, type=ExamPaperDetailBean")
                return emptyMap<Any, Any>() as ExamPaperDetailBean
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.info("BaseRepository", "fromJson empty map: data is {}, type=ExamPaperDetailBean")
                    return emptyMap<Any, Any>() as ExamPaperDetailBean
                }
            } else if (data is String && data.isBlank()) {
                Logger.info("BaseRepository", "fromJson empty map: data is blank string, type=ExamPaperDetailBean")
                return emptyMap<Any, Any>() as ExamPaperDetailBean
            }
        }
        // Fallback for every other shape. The whole body is parsed as BaseResponse and its data is
        // returned, which may be null when the field is absent.
        return Gson().fromJson<BaseResponse<ExamPaperDetailBean>>(
            jsonResponse, object : TypeToken<BaseResponse<ExamPaperDetailBean>>() {}.type
        ).data
    }

    override suspend fun getExamPapersByModuleV2(moduleId: Int): ExamPapersV2Bean? {
        val params = mapOf("module_id" to moduleId)
        val headers = emptyMap<String, String>()

        val jsonResponse: String = (apiProvider as ApiProvider).client()
            .getWithContext("/api/v1/exam/papers_by_module_v2", params, headers, true, HttpMethod.GET)

        // Same flow as getExamPapers: the encrypted flag first, then the empty-collection
        // shortcuts, then the BaseResponse parse.
        val jsonObject = JSONObject(jsonResponse)
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val jsonString = jsonObject.getJsonStringValue("data")
            Logger.info("BaseRepository", "decryptedData: $jsonString")
            return Gson().fromJson(jsonString, object : TypeToken<ExamPapersV2Bean>() {}.type)
        }
        if (List::class.java.isAssignableFrom(ExamPapersV2Bean::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.info("BaseRepository", "fromJson empty list: data is null, type=ExamPapersV2Bean")
                return emptyList<Any>() as ExamPapersV2Bean
            }
            // A non-empty object keeps going to the Map check and the final parse.
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.info("BaseRepository", "fromJson empty list: data is {}, type=ExamPapersV2Bean")
                    return emptyList<Any>() as ExamPapersV2Bean
                }
            } else {
                // The array is re-serialized so gsonFor receives the same text it parses.
                if (data is JSONArray) {
                    val jsonString = data.toString()
                    return gsonFor(jsonString).fromJson(jsonString, object : TypeToken<ExamPapersV2Bean>() {}.type)
                }
                if (data is String && data.isBlank()) {
                    Logger.info("BaseRepository", "fromJson empty list: data is blank string, type=ExamPapersV2Bean")
                    return emptyList<Any>() as ExamPapersV2Bean
                }
            }
        }
        if (Map::class.java.isAssignableFrom(ExamPapersV2Bean::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.info("BaseRepository", "fromJson empty map: data is null, type=ExamPapersV2Bean")
                return emptyMap<Any, Any>() as ExamPapersV2Bean
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.info("BaseRepository", "fromJson empty map: data is {}, type=ExamPapersV2Bean")
                    return emptyMap<Any, Any>() as ExamPapersV2Bean
                }
            } else if (data is String && data.isBlank()) {
                Logger.info("BaseRepository", "fromJson empty map: data is blank string, type=ExamPapersV2Bean")
                return emptyMap<Any, Any>() as ExamPapersV2Bean
            }
        }
        // Returns null when the response has no "data" field.
        return Gson().fromJson<BaseResponse<ExamPapersV2Bean>>(
            jsonResponse, object : TypeToken<BaseResponse<ExamPapersV2Bean>>() {}.type
        ).data
    }

    override suspend fun getFansDailyIncreaseByUser(userId: String): List<FansDailyIncrease>? {
        val params = mapOf("user_id" to userId)
        val headers = emptyMap<String, String>()

        val jsonResponse: String = (apiProvider as ApiProvider).client()
            .getWithContext("/api/v1/user/follow/daily-increase", params, headers, true, HttpMethod.GET)

        // Same flow as getExamPapers, but the target is a List, so the List block below decides
        // most outcomes.
        val jsonObject = JSONObject(jsonResponse)
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val jsonString = jsonObject.getJsonStringValue("data")
            Logger.info("BaseRepository", "decryptedData: $jsonString")
            return Gson().fromJson(jsonString, object : TypeToken<List<FansDailyIncrease>>() {}.type)
        }
        // List is always assignable to itself, so this block always runs. An absent, null, {} or
        // blank "data" yields an empty list, and an array is parsed on its own. A non-empty object
        // or non-blank string falls through to the BaseResponse parse.
        if (List::class.java.isAssignableFrom(List::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.info("BaseRepository", "fromJson empty list: data is null, type=List")
                return emptyList()
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.info("BaseRepository", "fromJson empty list: data is {}, type=List")
                    return emptyList()
                }
            } else {
                // The array becomes a List<FansDailyIncrease> without going through BaseResponse.
                if (data is JSONArray) {
                    val jsonString = data.toString()
                    return gsonFor(jsonString).fromJson(jsonString, object : TypeToken<List<FansDailyIncrease>>() {}.type)
                }
                if (data is String && data.isBlank()) {
                    Logger.info("BaseRepository", "fromJson empty list: data is blank string, type=List")
                    return emptyList()
                }
            }
        }
        if (Map::class.java.isAssignableFrom(List::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.info("BaseRepository", "fromJson empty map: data is null, type=List")
                return emptyMap<Any, Any>() as List<FansDailyIncrease>
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.info("BaseRepository", "fromJson empty map: data is {}, type=List")
                    return emptyMap<Any, Any>() as List<FansDailyIncrease>
                }
            } else if (data is String && data.isBlank()) {
                Logger.info("BaseRepository", "fromJson empty map: data is blank string, type=List")
                return emptyMap<Any, Any>() as List<FansDailyIncrease>
            }
        }
        // Reached only when "data" is a non-empty object or a non-blank non-array value, or the
        // "data" checks did not return.
        return Gson().fromJson<BaseResponse<List<FansDailyIncrease>>>(
            jsonResponse, object : TypeToken<BaseResponse<List<FansDailyIncrease>>>() {}.type
        ).data
    }

    override suspend fun getFansDistributionByUser(userId: String): FansDistributionData? {
        val params = mapOf("user_id" to userId)
        val headers = emptyMap<String, String>()

        val jsonResponse: String = (apiProvider as ApiProvider).client()
            .getWithContext("/api/v1/user/follow/distribution", params, headers, true, HttpMethod.GET)

        // Same flow as getExamPapers, with FansDistributionData as the target type.
        val jsonObject = JSONObject(jsonResponse)
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val jsonString = jsonObject.getJsonStringValue("data")
            Logger.info("BaseRepository", "decryptedData: $jsonString")
            return Gson().fromJson(jsonString, object : TypeToken<FansDistributionData>() {}.type)
        }
        if (List::class.java.isAssignableFrom(FansDistributionData::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.info("BaseRepository", "fromJson empty list: data is null, type=FansDistributionData")
                return emptyList<Any>() as FansDistributionData
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.info("BaseRepository", "fromJson empty list: data is {}, type=FansDistributionData")
                    return emptyList<Any>() as FansDistributionData
                }
            } else {
                // An array "data" is parsed directly as FansDistributionData.
                if (data is JSONArray) {
                    val jsonString = data.toString()
                    return gsonFor(jsonString).fromJson(jsonString, object : TypeToken<FansDistributionData>() {}.type)
                }
                if (data is String && data.isBlank()) {
                    Logger.info("BaseRepository", "fromJson empty list: data is blank string, type=FansDistributionData")
                    return emptyList<Any>() as FansDistributionData
                }
            }
        }
        if (Map::class.java.isAssignableFrom(FansDistributionData::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.info("BaseRepository", "fromJson empty map: data is null, type=FansDistributionData")
                return emptyMap<Any, Any>() as FansDistributionData
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.info("BaseRepository", "fromJson empty map: data is {}, type=FansDistributionData")
                    return emptyMap<Any, Any>() as FansDistributionData
                }
            } else if (data is String && data.isBlank()) {
                Logger.info("BaseRepository", "fromJson empty map: data is blank string, type=FansDistributionData")
                return emptyMap<Any, Any>() as FansDistributionData
            }
        }
        // Normal path for an object "data". Returns null if the field is missing.
        return Gson().fromJson<BaseResponse<FansDistributionData>>(
            jsonResponse, object : TypeToken<BaseResponse<FansDistributionData>>() {}.type
        ).data
    }
}
