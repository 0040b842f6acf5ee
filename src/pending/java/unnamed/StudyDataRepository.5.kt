package unnamed

import com.renvenia.tac.model.bean.study.InstitutionCountList
import com.renvenia.tac.model.bean.study.InstitutionModuleList
import com.renvenia.tac.model.bean.study.InstitutionPointList
import com.renvenia.tac.model.bean.user.BaseResponse
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each call fetches one endpoint and turns its JSON body into a model, handling encrypted and
 * empty "data" payloads the same way in every method.
 */
class StudyDataRepository(
    @JvmField var apiProvider: Any?
) : RepositoryContract, DataSource, Action, Provider, Listener, Callback {
    /**
     * Module List
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getModuleList(perPage: Int, page: Int): InstitutionModuleList? {
        // Throws if apiProvider is null or is not a ServiceRepository.
        val client = (apiProvider as ServiceRepository).httpClient()
        val params = mapOf("per_page" to perPage, "page" to page)
        val response: String = client.request(
            "/api/v1/modules/list",
            params,
            emptyMap(),
            true,
            RequestMethod.GET
        )
        // Throws JSONException when the body is not a JSON object, before any checks run.
        val jsonObject = JSONObject(response)
        // Decryption applies only when "encrypted" is a JSON boolean true; a string "true" or a
        // missing key takes the plain path. The decrypted "data" text is parsed straight into the
        // target type, not through BaseResponse, and the empty-payload checks below are skipped.
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val decryptedData = ResponseUtils.decryptField(jsonObject, "data")
            Logger3.i("BaseRepository", "decryptedData: $decryptedData")
            return JsonConverter().fromJson(decryptedData, object : TypeToken<InstitutionModuleList>() {}.type)
        }
        // Empty payloads become an empty collection when the target type is a List or a Map
        if (List::class.java.isAssignableFrom(InstitutionModuleList::class.java)) {
            // opt returns null when the key is absent, so a missing "data" and an explicit JSON
            // null are treated alike.
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger3.i("BaseRepository", "fromJson empty list: data is null, type=InstitutionModuleList")
                return emptyList<Any?>() as InstitutionModuleList
            }
            // A non-empty object is not handled here and falls through to the full BaseResponse
            // parse at the end.
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger3.i("BaseRepository", "fromJson empty list: data is {}, type=InstitutionModuleList")
                    return emptyList<Any?>() as InstitutionModuleList
                }
            } else {
                // An array is parsed on its own as the target type, without the envelope; its
                // converter is picked from the array text.
                if (data is JSONArray) {
                    val arrayJson = data.toString()
                    return ResponseUtils.createConverter(arrayJson)
                        .fromJson(arrayJson, object : TypeToken<InstitutionModuleList>() {}.type)
                }
                // Whitespace-only strings such as " " count as empty, not only "".
                if (data is String && data.isBlank()) {
                    Logger3.i("BaseRepository", "fromJson empty list: data is blank string, type=InstitutionModuleList")
                    return emptyList<Any?>() as InstitutionModuleList
                }
            }
        }
        // For maps an array is not special-cased, so it falls through to the BaseResponse parse.
        if (Map::class.java.isAssignableFrom(InstitutionModuleList::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger3.i("BaseRepository", "fromJson empty map: data is null, type=InstitutionModuleList")
                return emptyMap<Any?, Any?>() as InstitutionModuleList
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger3.i("BaseRepository", "fromJson empty map: data is {}, type=InstitutionModuleList")
                    return emptyMap<Any?, Any?>() as InstitutionModuleList
                }
            } else if (data is String && data.isBlank()) {
                Logger3.i("BaseRepository", "fromJson empty map: data is blank string, type=InstitutionModuleList")
                return emptyMap<Any?, Any?>() as InstitutionModuleList
            }
        }
        // Parses the whole response as a BaseResponse envelope, so the result is null whenever the
        // envelope's data is null.
        return JsonConverter().fromJson<BaseResponse<InstitutionModuleList>>(
            response,
            object : TypeToken<BaseResponse<InstitutionModuleList>>() {}.type
        ).data
    }

    /**
     * Daily Accuracy By Module
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getDailyAccuracyByModule(moduleId: Int): InstitutionCountList? {
        val client = (apiProvider as ServiceRepository).httpClient()
        val params = mapOf("module_id" to moduleId)
        val response: String = client.request(
            "/api/v1/study/user/daily-accuracy-by-module",
            params,
            emptyMap(),
            true,
            RequestMethod.GET
        )
        val jsonObject = JSONObject(response)
        // Same rule as in getModuleList: only a boolean true triggers decryption, and the
        // decrypted data is parsed without the envelope.
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val decryptedData = ResponseUtils.decryptField(jsonObject, "data")
            Logger3.i("BaseRepository", "decryptedData: $decryptedData")
            return JsonConverter().fromJson(decryptedData, object : TypeToken<InstitutionCountList>() {}.type)
        }
        if (List::class.java.isAssignableFrom(InstitutionCountList::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger3.i("BaseRepository", "fromJson empty list: data is null, type=InstitutionCountList")
                return emptyList<Any?>() as InstitutionCountList
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger3.i("BaseRepository", "fromJson empty list: data is {}, type=InstitutionCountList")
                    return emptyList<Any?>() as InstitutionCountList
                }
            } else {
                // An array is parsed directly as the target type; any other non-empty data reaches
                // the envelope parse.
                if (data is JSONArray) {
                    val arrayJson = data.toString()
                    return ResponseUtils.createConverter(arrayJson)
                        .fromJson(arrayJson, object : TypeToken<InstitutionCountList>() {}.type)
                }
                if (data is String && data.isBlank()) {
                    Logger3.i("BaseRepository", "fromJson empty list: data is blank string, type=InstitutionCountList")
                    return emptyList<Any?>() as InstitutionCountList
                }
            }
        }
        if (Map::class.java.isAssignableFrom(InstitutionCountList::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger3.i("BaseRepository", "fromJson empty map: data is null, type=InstitutionCountList")
                return emptyMap<Any?, Any?>() as InstitutionCountList
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger3.i("BaseRepository", "fromJson empty map: data is {}, type=InstitutionCountList")
                    return emptyMap<Any?, Any?>() as InstitutionCountList
                }
            } else if (data is String && data.isBlank()) {
                Logger3.i("BaseRepository", "fromJson empty map: data is blank string, type=InstitutionCountList")
                return emptyMap<Any?, Any?>() as InstitutionCountList
            }
        }
        // May return null if the envelope carries no data.
        return JsonConverter().fromJson<BaseResponse<InstitutionCountList>>(
            response,
            object : TypeToken<BaseResponse<InstitutionCountList>>() {}.type
        ).data
    }

    /**
     * Accuracy By Topics
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAccuracyByTopics(moduleId: Int, page: Int): InstitutionPointList? {
        val client = (apiProvider as ServiceRepository).httpClient()
        // per_page is sent as the string "9999", unlike the Int values used elsewhere, so up to
        // 9999 topics come back in a single page.
        val params = mapOf(
            "per_page" to "9999",
            "module_id" to moduleId,
            "page" to page
        )
        // This endpoint uses POST while the other two use GET, with the same parameter map.
        val response: String = client.request(
            "/api/v1/institution/accuracy_by_topics",
            params,
            emptyMap(),
            true,
            RequestMethod.POST
        )
        val jsonObject = JSONObject(response)
        // An encrypted body skips the empty checks and is parsed from the decrypted data field
        // alone.
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val decryptedData = ResponseUtils.decryptField(jsonObject, "data")
            Logger3.i("BaseRepository", "decryptedData: $decryptedData")
            return JsonConverter().fromJson(decryptedData, object : TypeToken<InstitutionPointList>() {}.type)
        }
        if (List::class.java.isAssignableFrom(InstitutionPointList::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger3.i("BaseRepository", "fromJson empty list: data is null, type=InstitutionPointList")
                return emptyList<Any?>() as InstitutionPointList
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger3.i("BaseRepository", "fromJson empty list: data is {}, type=InstitutionPointList")
                    return emptyList<Any?>() as InstitutionPointList
                }
            } else {
                // An array is parsed on its own; a non-empty object falls through to the
                // BaseResponse parse.
                if (data is JSONArray) {
                    val arrayJson = data.toString()
                    return ResponseUtils.createConverter(arrayJson)
                        .fromJson(arrayJson, object : TypeToken<InstitutionPointList>() {}.type)
                }
                if (data is String && data.isBlank()) {
                    Logger3.i("BaseRepository", "fromJson empty list: data is blank string, type=InstitutionPointList")
                    return emptyList<Any?>() as InstitutionPointList
                }
            }
        }
        if (Map::class.java.isAssignableFrom(InstitutionPointList::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger3.i("BaseRepository", "fromJson empty map: data is null, type=InstitutionPointList")
                return emptyMap<Any?, Any?>() as InstitutionPointList
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger3.i("BaseRepository", "fromJson empty map: data is {}, type=InstitutionPointList")
                    return emptyMap<Any?, Any?>() as InstitutionPointList
                }
            } else if (data is String && data.isBlank()) {
                Logger3.i("BaseRepository", "fromJson empty map: data is blank string, type=InstitutionPointList")
                return emptyMap<Any?, Any?>() as InstitutionPointList
            }
        }
        // Result is the envelope's data field, which can be null.
        return JsonConverter().fromJson<BaseResponse<InstitutionPointList>>(
            response,
            object : TypeToken<BaseResponse<InstitutionPointList>>() {}.type
        ).data
    }
}
