package unnamed

import com.renvenia.tac.model.api.`StudyApiImpl$getMistakeBookByModuleId$$inlined$post$app$1`
import com.renvenia.tac.model.api.`StudyApiImpl$getMistakeBookByModuleId$$inlined$post$app$2`
import com.renvenia.tac.model.api.`StudyApiImpl$getMistakeBookByModuleId$$inlined$post$app$3`
import com.renvenia.tac.model.api.`StudyApiImpl$getMistakeBookCount$$inlined$get$app$1`
import com.renvenia.tac.model.api.`StudyApiImpl$getMistakeBookCount$$inlined$get$app$2`
import com.renvenia.tac.model.api.`StudyApiImpl$getMistakeBookCount$$inlined$get$app$3`
import com.renvenia.tac.model.api.`StudyApiImpl$getModuleStats$$inlined$get$app$1`
import com.renvenia.tac.model.api.`StudyApiImpl$getModuleStats$$inlined$get$app$2`
import com.renvenia.tac.model.api.`StudyApiImpl$getModuleStats$$inlined$get$app$3`
import com.renvenia.tac.model.api.`UserApiImpl$getImState$$inlined$get$app$1`
import com.renvenia.tac.model.api.`UserApiImpl$getImState$$inlined$get$app$2`
import com.renvenia.tac.model.api.`UserApiImpl$getImState$$inlined$get$app$3`
import com.renvenia.tac.model.bean.study.MistakeDataV2
import com.renvenia.tac.model.bean.user.BaseResponse
import com.hyphenate.easeui.model.ImReplyData
import java.util.concurrent.CountDownLatch
import kotlin.text.isBlank
import org.json.JSONArray
import org.json.JSONObject

/**
 * 学习数据仓库实现
 * 通过 ApiClientProvider 获取 ApiClient 实例并调用后端 API。
 */
class StudyDataRepository : RepositoryContract, ReadableSource, ResultHandler, CallbackSink,
    SerializableSource, CloseableSource {

    // 视用途持有 ApiClientProvider 或 CountDownLatch
    @JvmField
    var apiProvider: Any? = null

    /**
     * Fetches the IM state for the uid1/uid2 pair. It returns the decoded payload, or an empty
     * collection when the result class is a List or Map and the data is empty. The other fetch
     * methods below follow the same steps.
     */
    suspend fun getImState(uid1: String, uid2: String): Any? {
        // apiProvider must hold an ApiClientProvider here; a CountDownLatch or null throws before
        // any request is sent.
        val client = (apiProvider as ApiClientProvider).getClient()
        val body = mapOf("uid1" to uid1, "uid2" to uid2)
        val rawJson = client.postWithContext<String>("/api/v1/common/getimstate", body, emptyMap(), true, RequestMethod.GET)
        // org.json throws JSONException when the response text is not a JSON object, so a bare
        // array or a non-JSON body never reaches the checks below.
        val baseResponse = JSONObject(rawJson)
        // Only a real Boolean true counts; a missing key, the string "true" or false all skip this
        // branch. It runs first, so an encrypted payload is never swapped for an empty collection.
        if (baseResponse.has("encrypted") && baseResponse.get("encrypted") is Boolean && baseResponse.getBoolean("encrypted")) {
            // The data value is fetched through getJsonStringValue and parsed on its own, not as
            // part of the envelope.
            val decryptedDataJson = CommonUtils2.getJsonStringValue(baseResponse, "data")
            AppLog.info("BaseRepository", "decryptedData: $decryptedDataJson")
            return ip0().d(decryptedDataJson, `UserApiImpl$getImState$$inlined$get$app$1`().type)
        }
        // This is a class test, not an instance test, so the branch runs only when ImReplyData
        // itself implements List.
        if (List::class.java.isAssignableFrom(ImReplyData::class.java)) {
            // opt gives null for a missing key and JSONObject.NULL for an explicit null; both are
            // treated as empty.
            val data = baseResponse.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.info("BaseRepository", "fromJson empty list: data is null, type=ImReplyData")
                return emptyList<Any>() as ImReplyData
            }
            // A non-empty object falls through to the full envelope parse at the end.
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.info("BaseRepository", "fromJson empty list: data is {}, type=ImReplyData")
                    return emptyList<Any>() as ImReplyData
                }
            } else {
                // An array is serialised back to text and parsed with the parser parserFor returns
                // for that text, bypassing the envelope.
                if (data is JSONArray) {
                    val arrayJson = data.toString()
                    return CommonUtils2.parserFor(arrayJson).d(arrayJson, `UserApiImpl$getImState$$inlined$get$app$2`().type)
                }
                if (data is String && data.isBlank()) {
                    AppLog.info("BaseRepository", "fromJson empty list: data is blank string, type=ImReplyData")
                    return emptyList<Any>() as ImReplyData
                }
            }
        }
        if (Map::class.java.isAssignableFrom(ImReplyData::class.java)) {
            val data = baseResponse.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.info("BaseRepository", "fromJson empty map: data is null, type=ImReplyData")
                return emptyMap<Any, Any>() as ImReplyData
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.info("BaseRepository", "fromJson empty map: data is {}, type=ImReplyData")
                    return emptyMap<Any, Any>() as ImReplyData
                }
            } else if (data is String && data.isBlank()) {
                AppLog.info("BaseRepository", "fromJson empty map: data is blank string, type=ImReplyData")
                return emptyMap<Any, Any>() as ImReplyData
            }
        }
        // Fallback that parses the whole response as a BaseResponse envelope and returns its data
        // field, which may itself be null.
        return ip0().d<BaseResponse<*>>(rawJson, `UserApiImpl$getImState$$inlined$get$app$3`().type).data
    }
    suspend fun getMistakeBookByModuleId(moduleId: Int, page: Int, perPage: Int): Any? {
        val client = (apiProvider as ApiClientProvider).getClient()
        val body = mapOf("module_id" to moduleId, "page" to page, "per_page" to perPage)
        // Unlike the other fetches, this one is sent as POST; page and perPage go into the body
        // without any range check.
        val rawJson = client.postWithContext<String>("/api/v1/questions/incorrect-answers-module", body, emptyMap(), true, RequestMethod.POST)
        val baseResponse = JSONObject(rawJson)
        if (baseResponse.has("encrypted") && baseResponse.get("encrypted") is Boolean && baseResponse.getBoolean("encrypted")) {
            val decryptedDataJson = CommonUtils2.getJsonStringValue(baseResponse, "data")
            AppLog.info("BaseRepository", "decryptedData: $decryptedDataJson")
            return ip0().d(decryptedDataJson, `StudyApiImpl$getMistakeBookByModuleId$$inlined$post$app$1`().type)
        }
        if (List::class.java.isAssignableFrom(MistakeDataV2::class.java)) {
            val data = baseResponse.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.info("BaseRepository", "fromJson empty list: data is null, type=MistakeDataV2")
                return emptyList<Any>() as MistakeDataV2
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.info("BaseRepository", "fromJson empty list: data is {}, type=MistakeDataV2")
                    return emptyList<Any>() as MistakeDataV2
                }
            } else {
                if (data is JSONArray) {
                    val arrayJson = data.toString()
                    return CommonUtils2.parserFor(arrayJson)
                        .d(arrayJson, `StudyApiImpl$getMistakeBookByModuleId$$inlined$post$app$2`().type)
                }
                if (data is String && data.isBlank()) {
                    AppLog.info("BaseRepository", "fromJson empty list: data is blank string, type=MistakeDataV2")
                    return emptyList<Any>() as MistakeDataV2
                }
            }
        }
        if (Map::class.java.isAssignableFrom(MistakeDataV2::class.java)) {
            val data = baseResponse.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.info("BaseRepository", "fromJson empty map: data is null, type=MistakeDataV2")
                return emptyMap<Any, Any>() as MistakeDataV2
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.info("BaseRepository", "fromJson empty map: data is {}, type=MistakeDataV2")
                    return emptyMap<Any, Any>() as MistakeDataV2
                }
            } else if (data is String && data.isBlank()) {
                AppLog.info("BaseRepository", "fromJson empty map: data is blank string, type=MistakeDataV2")
                return emptyMap<Any, Any>() as MistakeDataV2
            }
        }
        return ip0().d<BaseResponse<*>>(rawJson, `StudyApiImpl$getMistakeBookByModuleId$$inlined$post$app$3`().type).data
    }
    suspend fun getMistakeBookCount(moduleIds: String): Any? {
        val client = (apiProvider as ApiClientProvider).getClient()
        // moduleIds is passed on as one string value, unchanged.
        val body = mapOf("module_ids" to moduleIds)
        val rawJson = client.postWithContext<String>("/api/v1/questions/incorrect-answers-count", body, emptyMap(), true, RequestMethod.GET)
        val baseResponse = JSONObject(rawJson)
        if (baseResponse.has("encrypted") && baseResponse.get("encrypted") is Boolean && baseResponse.getBoolean("encrypted")) {
            val decryptedDataJson = CommonUtils2.getJsonStringValue(baseResponse, "data")
            AppLog.info("BaseRepository", "decryptedData: $decryptedDataJson")
            return ip0().d(decryptedDataJson, `StudyApiImpl$getMistakeBookCount$$inlined$get$app$1`().type)
        }
        if (List::class.java.isAssignableFrom(Map::class.java)) {
            val data = baseResponse.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.info("BaseRepository", "fromJson empty list: data is null, type=Map")
                return emptyList<Any>() as Map<String, Int>
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.info("BaseRepository", "fromJson empty list: data is {}, type=Map")
                    return emptyList<Any>() as Map<String, Int>
                }
            } else {
                if (data is JSONArray) {
                    val arrayJson = data.toString()
                    return CommonUtils2.parserFor(arrayJson).d(arrayJson, `StudyApiImpl$getMistakeBookCount$$inlined$get$app$2`().type)
                }
                if (data is String && data.isBlank()) {
                    AppLog.info("BaseRepository", "fromJson empty list: data is blank string, type=Map")
                    return emptyList<Any>() as Map<String, Int>
                }
            }
        }
        // Map is always assignable to Map, so for this call a null, {} or blank data always yields
        // an empty map rather than null.
        if (Map::class.java.isAssignableFrom(Map::class.java)) {
            val data = baseResponse.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.info("BaseRepository", "fromJson empty map: data is null, type=Map")
                return emptyMap<String, Int>()
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.info("BaseRepository", "fromJson empty map: data is {}, type=Map")
                    return emptyMap<String, Int>()
                }
            } else if (data is String && data.isBlank()) {
                AppLog.info("BaseRepository", "fromJson empty map: data is blank string, type=Map")
                return emptyMap<String, Int>()
            }
        }
        // Reached only when data is present and is neither {}, an array nor a blank string.
        return ip0().d<BaseResponse<*>>(rawJson, `StudyApiImpl$getMistakeBookCount$$inlined$get$app$3`().type).data
    }
    suspend fun getModuleStats(userId: String, moduleId: String): Any? {
        val client = (apiProvider as ApiClientProvider).getClient()
        val body = mapOf("user_id" to userId, "module_id" to moduleId)
        val rawJson = client.postWithContext<String>("/api/v1/progress/module-stats", body, emptyMap(), true, RequestMethod.GET)
        val baseResponse = JSONObject(rawJson)
        if (baseResponse.has("encrypted") && baseResponse.get("encrypted") is Boolean && baseResponse.getBoolean("encrypted")) {
            val decryptedDataJson = CommonUtils2.getJsonStringValue(baseResponse, "data")
            AppLog.info("BaseRepository", "decryptedData: $decryptedDataJson")
            return ip0().d(decryptedDataJson, `StudyApiImpl$getModuleStats$$inlined$get$app$1`().type)
        }
        // List is always assignable to List, so here a null, {} or blank data always yields an
        // empty list, and an array is parsed directly.
        if (List::class.java.isAssignableFrom(List::class.java)) {
            val data = baseResponse.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.info("BaseRepository", "fromJson empty list: data is null, type=List")
                return emptyList<Any>()
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.info("BaseRepository", "fromJson empty list: data is {}, type=List")
                    return emptyList<Any>()
                }
            } else {
                if (data is JSONArray) {
                    val arrayJson = data.toString()
                    return CommonUtils2.parserFor(arrayJson).d(arrayJson, `StudyApiImpl$getModuleStats$$inlined$get$app$2`().type)
                }
                if (data is String && data.isBlank()) {
                    AppLog.info("BaseRepository", "fromJson empty list: data is blank string, type=List")
                    return emptyList<Any>()
                }
            }
        }
        if (Map::class.java.isAssignableFrom(List::class.java)) {
            val data = baseResponse.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.info("BaseRepository", "fromJson empty map: data is null, type=List")
                return emptyMap<Any, Any>() as List<*>
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.info("BaseRepository", "fromJson empty map: data is {}, type=List")
                    return emptyMap<Any, Any>() as List<*>
                }
            } else if (data is String && data.isBlank()) {
                AppLog.info("BaseRepository", "fromJson empty map: data is blank string, type=List")
                return emptyMap<Any, Any>() as List<*>
            }
        }
        // Reached only when data is a non-empty object or some other non-blank value.
        return ip0().d<BaseResponse<*>>(rawJson, `StudyApiImpl$getModuleStats$$inlined$get$app$3`().type).data
    }
    /**
     * apiProvider must hold a CountDownLatch here. Each call releases one count, and calls after
     * the count reaches zero have no further effect.
     */
    override fun onSuccess(result: Any?) {
        (apiProvider as CountDownLatch).countDown()
    }
}
