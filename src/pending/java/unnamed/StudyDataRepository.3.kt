package unnamed

import com.renvenia.tac.model.bean.study.QuestionStartList
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.model.bean.user.BaseResponse
import com.renvenia.tac.model.bean.user.StudySystem
import com.google.gson.reflect.TypeToken
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Study and user API calls: each request goes through the API client, and the JSON reply
// is either decrypted or unpacked from its "data" field.
class StudyDataRepository(
    @JvmField var apiProvider: ServiceProvider
) : StudyRepository {

    /**
     * Sends module id and paging to the starred-question endpoint. Returns the encrypted "data"
     * decoded as QuestionStartList, or the data field unpacked from the plain envelope.
     */
    override suspend fun getStarredQuestionsByModule(moduleId: Int, page: Int, perPage: Int): QuestionStartList? {
        val apiClient = apiProvider.getClient()
        val requestParams = mapOf<String, Any?>(
            "module_id" to moduleId,
            "page" to page,
            "per_page" to perPage
        )
        val headers = emptyMap<String, String>()
        val httpClient = apiClient.httpClient
        val response = ApiClient.postWithContext("/api/v1/questions/question-star-module", requestParams, headers, true, HttpMethod.POST)
        
        // 先解析完整的响应对象，然后解密
        val jsonResponse = org.json.JSONObject(response)
        // The reply counts as encrypted only when "encrypted" is a JSON boolean true. A string
        // "true", a number or a missing key all fall through to the plain envelope parsing.
        if (jsonResponse.has("encrypted") && jsonResponse.get("encrypted") is Boolean && jsonResponse.getBoolean("encrypted")) {
            val encryptedData = getJsonStringValue(jsonResponse, "data")
            val tag = LogTags.tags
            Logger3.i("BaseRepository", "decryptedData: $encryptedData")
            // If getJsonStringValue yields null for "data", the !! throws NullPointerException
            // before ip0().d is reached.
            return ip0().d<QuestionStartList>(encryptedData!!, object : TypeToken<QuestionStartList>() {}.type)
        } else {
            // The path is chosen from the declared class QuestionStartList, not from the reply: it
            // runs only if that class implements java.util.List.
            if (List::class.java.isAssignableFrom(
                    QuestionStartList::class.java
                )
            ) {
                @Suppress("UNCHECKED_CAST")
                val listType = object : TypeToken<BaseResponse<QuestionStartList>?>() {}.type
                
                // 处理空数据字段的情况
                val dataField = jsonResponse.opt("data")
                // opt returns null for a missing "data" key and JSONObject.NULL for an explicit
                // JSON null; both are treated as empty and nothing is parsed.
                return when {
                    dataField == null || dataField == org.json.JSONObject.NULL -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty list: data is null, type=QuestionStartList")
                        emptyList<Any>() as QuestionStartList
                    }
                    // A blank string such as "" or "   " counts as empty. A non-blank string drops
                    // through to the envelope parse.
                    dataField is String && dataField.isBlank() -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty list: data is blank string, type=QuestionStartList")
                        emptyList<Any>() as QuestionStartList
                    }
                    // Only an empty object {} counts as empty here. An empty array [] is not
                    // caught and goes to the array branch, which parses it like any other array.
                    dataField is org.json.JSONObject && dataField.length() == 0 -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty list: data is {}, type=QuestionStartList")
                        emptyList<Any>() as QuestionStartList
                    }
                    // An array "data" is re-serialised and parsed on its own, without the
                    // BaseResponse envelope around it.
                    dataField is JSONArray -> {
                        // data 为数组时直接解析
                        val arrayJson = dataField.toString()
                        createJsonParser(arrayJson).d<QuestionStartList>(arrayJson, object : TypeToken<QuestionStartList>() {}.type)
                    }
                    else -> {
                        // 正常解析
                        ip0().d<BaseResponse<QuestionStartList>>(
                            response,
                            listType
                        )
                            .data
                    }
                }
            } else if (Map::class.java.isAssignableFrom(QuestionStartList::class.java)) {
                // Same empty-data rules as the list path, but there is no JSONArray case. An array
                // "data" is parsed through the BaseResponse envelope instead.
                @Suppress("UNCHECKED_CAST")
                val mapType = object : TypeToken<BaseResponse<QuestionStartList>?>() {}.type
                
                // 处理空数据字段的情况
                val dataField = jsonResponse.opt("data")
                return when {
                    dataField == null || dataField == org.json.JSONObject.NULL -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty map: data is null, type=QuestionStartList")
                        emptyMap<String, Any>() as QuestionStartList
                    }
                    dataField is String && dataField.isBlank() -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty map: data is blank string, type=QuestionStartList")
                        emptyMap<String, Any>() as QuestionStartList
                    }
                    dataField is org.json.JSONObject && dataField.length() == 0 -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty map: data is {}, type=QuestionStartList")
                        emptyMap<String, Any>() as QuestionStartList
                    }
                    else -> {
                        // 正常解析
                        ip0().d<BaseResponse<QuestionStartList>>(
                            response,
                            mapType
                        )
                            .data
                    }
                }
            } else {
                // The class is neither a List nor a Map, so the whole reply is parsed as
                // BaseResponse and only its data field is returned. Empty-data cases get no
                // special handling here.
                @Suppress("UNCHECKED_CAST")
                val beanType = object : TypeToken<BaseResponse<QuestionStartList>?>() {}.type
                return ip0().d<BaseResponse<QuestionStartList>>(response, beanType)
                    .data
            }
        }
    }

    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
        BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class, JSONException::class
    )
    /**
     * Takes no parameters. Returns the study systems from either the encrypted "data" string or
     * the plain envelope's data field.
     */
    override suspend fun getStudySystems(): List<StudySystem>? {
        val apiClient = apiProvider.getClient()
        val requestParams = emptyMap<String, Any?>()
        val headers = emptyMap<String, String>()
        val httpClient = apiClient.httpClient
        val response = ApiClient.postWithContext("/api/v1/base-data/study-systems-v2", requestParams, headers, true, HttpMethod.GET)
        
        // 先解析完整的响应对象，然后解密
        val jsonResponse = org.json.JSONObject(response)
        // Only a JSON boolean true selects this branch; any other "encrypted" value is treated as
        // a plain reply.
        if (jsonResponse.has("encrypted") && jsonResponse.get("encrypted") is Boolean && jsonResponse.getBoolean("encrypted")) {
            val encryptedData = getJsonStringValue(jsonResponse, "data")
            val tag = LogTags.tags
            Logger3.i("BaseRepository", "decryptedData: $encryptedData")
            // If getJsonStringValue yields null for "data", the !! throws NullPointerException
            // before ip0().d is reached.
            return ip0().d<List<StudySystem>>(encryptedData!!, object : TypeToken<List<StudySystem>>() {}.type)
        } else {
            // MutableList and List both map to java.util.List at runtime, so this test is always
            // true and the list path below is the one taken for this call.
            if (MutableList::class.java.isAssignableFrom(
                    List::class.java
                )
            ) {
                @Suppress("UNCHECKED_CAST")
                val listType = object : TypeToken<BaseResponse<List<StudySystem>>?>() {}.type
                
                // 处理空数据字段的情况
                val dataField = jsonResponse.opt("data")
                // For list results, a null, blank or {} "data" gives an empty list, not null. Only
                // the envelope parse at the end can hand back a null data.
                return when {
                    dataField == null || dataField == org.json.JSONObject.NULL -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty list: data is null, type=List")
                        emptyList<StudySystem>()
                    }
                    dataField is String && dataField.isBlank() -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty list: data is blank string, type=List")
                        emptyList<StudySystem>()
                    }
                    // Only {} counts as empty here. An empty array [] goes to the array branch and
                    // is parsed from "[]".
                    dataField is org.json.JSONObject && dataField.length() == 0 -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty list: data is {}, type=List")
                        emptyList<StudySystem>()
                    }
                    // An array "data" is re-serialised and parsed straight into the list type,
                    // skipping the BaseResponse envelope.
                    dataField is JSONArray -> {
                        // data 为数组时直接解析
                        val arrayJson = dataField.toString()
                        createJsonParser(arrayJson).d<List<StudySystem>>(arrayJson, object : TypeToken<List<StudySystem>>() {}.type)
                    }
                    else -> {
                        // 正常解析
                        ip0().d<BaseResponse<List<StudySystem>>>(
                            response,
                            listType
                        )
                            .data
                    }
                }
            } else if (Map::class.java.isAssignableFrom(List::class.java)) {
                @Suppress("UNCHECKED_CAST")
                val mapType = object : TypeToken<BaseResponse<List<StudySystem>>?>() {}.type
                
                // 处理空数据字段的情况
                val dataField = jsonResponse.opt("data")
                return when {
                    dataField == null || dataField == org.json.JSONObject.NULL -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty map: data is null, type=List")
                        emptyMap<String, Any>() as List<StudySystem>
                    }
                    dataField is String && dataField.isBlank() -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty map: data is blank string, type=List")
                        emptyMap<String, Any>() as List<StudySystem>
                    }
                    dataField is org.json.JSONObject && dataField.length() == 0 -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty map: data is {}, type=List")
                        emptyMap<String, Any>() as List<StudySystem>
                    }
                    else -> {
                        // 正常解析
                        ip0().d<BaseResponse<List<StudySystem>>>(
                            response,
                            mapType
                        )
                            .data
                    }
                }
            } else {
                @Suppress("UNCHECKED_CAST")
                val beanType = object : TypeToken<BaseResponse<List<StudySystem>>?>() {}.type
                return ip0().d<BaseResponse<List<StudySystem>>>(response, beanType)
                    .data
            }
        }
    }

    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
        BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class, JSONException::class
    )
    /**
     * Returns the module list for exams. The reply shape is handled the same way as in the other
     * calls: encrypted "data" string, empty-data checks, then the envelope.
     */
    override suspend fun getSubjectsForExam(): SystemSubjectsResponse? {
        val apiClient = apiProvider.getClient()
        // "is_exam" is sent as the string "1", not as a number.
        val requestParams = mapOf("is_exam" to "1")
        val headers = emptyMap<String, String>()
        val httpClient = apiClient.httpClient
        val response = ApiClient.postWithContext("/api/v1/base-data/modules-all", requestParams, headers, true, HttpMethod.GET)
        
        // 先解析完整的响应对象，然后解密
        val jsonResponse = org.json.JSONObject(response)
        if (jsonResponse.has("encrypted") && jsonResponse.get("encrypted") is Boolean && jsonResponse.getBoolean("encrypted")) {
            val encryptedData = getJsonStringValue(jsonResponse, "data")
            val tag = LogTags.tags
            Logger3.i("BaseRepository", "decryptedData: $encryptedData")
            return ip0().d<SystemSubjectsResponse>(encryptedData!!, object : TypeToken<SystemSubjectsResponse>() {}.type)
        } else {
            // The path is chosen from the declared class SystemSubjectsResponse: it runs only if
            // that class implements java.util.List.
            if (List::class.java.isAssignableFrom(
                    SystemSubjectsResponse::class.java
                )
            ) {
                @Suppress("UNCHECKED_CAST")
                val listType =
                    object : TypeToken<BaseResponse<SystemSubjectsResponse>?>() {}.type
                
                // 处理空数据字段的情况
                val dataField = jsonResponse.opt("data")
                return when {
                    dataField == null || dataField == org.json.JSONObject.NULL -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty list: data is null, type=SystemSubjectsResponse")
                        emptyList<Any>() as SystemSubjectsResponse
                    }
                    dataField is String && dataField.isBlank() -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty list: data is blank string, type=SystemSubjectsResponse")
                        emptyList<Any>() as SystemSubjectsResponse
                    }
                    dataField is org.json.JSONObject && dataField.length() == 0 -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty list: data is {}, type=SystemSubjectsResponse")
                        emptyList<Any>() as SystemSubjectsResponse
                    }
                    // An array "data" is re-serialised and parsed on its own, without the
                    // BaseResponse envelope.
                    dataField is JSONArray -> {
                        // data 为数组时直接解析
                        val arrayJson = dataField.toString()
                        createJsonParser(arrayJson).d<SystemSubjectsResponse>(arrayJson, object : TypeToken<SystemSubjectsResponse>() {}.type)
                    }
                    else -> {
                        // 正常解析
                        ip0().d<BaseResponse<SystemSubjectsResponse>>(
                            response,
                            listType
                        )
                            .data
                    }
                }
            } else if (Map::class.java.isAssignableFrom(SystemSubjectsResponse::class.java)) {
                @Suppress("UNCHECKED_CAST")
                val mapType =
                    object : TypeToken<BaseResponse<SystemSubjectsResponse>?>() {}.type
                
                // 处理空数据字段的情况
                val dataField = jsonResponse.opt("data")
                return when {
                    dataField == null || dataField == org.json.JSONObject.NULL -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty map: data is null, type=SystemSubjectsResponse")
                        emptyMap<String, Any>() as SystemSubjectsResponse
                    }
                    dataField is String && dataField.isBlank() -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty map: data is blank string, type=SystemSubjectsResponse")
                        emptyMap<String, Any>() as SystemSubjectsResponse
                    }
                    dataField is org.json.JSONObject && dataField.length() == 0 -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty map: data is {}, type=SystemSubjectsResponse")
                        emptyMap<String, Any>() as SystemSubjectsResponse
                    }
                    else -> {
                        // 正常解析
                        ip0().d<BaseResponse<SystemSubjectsResponse>>(
                            response,
                            mapType
                        )
                            .data
                    }
                }
            } else {
                // The class is neither a List nor a Map, so the whole reply is parsed as
                // BaseResponse and only its data field is returned. There is no special handling
                // for empty data.
                @Suppress("UNCHECKED_CAST")
                val beanType =
                    object : TypeToken<BaseResponse<SystemSubjectsResponse>?>() {}.type
                return ip0().d<BaseResponse<SystemSubjectsResponse>>(
                    response,
                    beanType
                )
                    .data
            }
        }
    }

    /**
     * Sends userId unchanged as "user_id". A null, blank or {} "data" gives an empty list.
     */
    override suspend fun getModulesWithStats(userId: String): List<SubjectBean>? {
        val apiClient = apiProvider.getClient()
        val requestParams = mapOf<String, Any?>("user_id" to userId)
        val headers = emptyMap<String, String>()
        val httpClient = apiClient.httpClient
        val response = ApiClient.postWithContext("/api/v1/base-data/modules-with-stats", requestParams, headers, true, HttpMethod.GET)
        
        // 先解析完整的响应对象，然后解密
        val jsonResponse = org.json.JSONObject(response)
        if (jsonResponse.has("encrypted") && jsonResponse.get("encrypted") is Boolean && jsonResponse.getBoolean("encrypted")) {
            val encryptedData = getJsonStringValue(jsonResponse, "data")
            val tag = LogTags.tags
            Logger3.i("BaseRepository", "decryptedData: $encryptedData")
            return ip0().d<List<SubjectBean>>(encryptedData!!, object : TypeToken<List<SubjectBean>>() {}.type)
        } else {
            // MutableList and List both map to java.util.List at runtime, so this test is always
            // true and the list path below is the one taken for this call.
            if (MutableList::class.java.isAssignableFrom(
                    List::class.java
                )
            ) {
                @Suppress("UNCHECKED_CAST")
                val listType = object : TypeToken<BaseResponse<List<SubjectBean>>?>() {}.type
                
                // 处理空数据字段的情况
                val dataField = jsonResponse.opt("data")
                // For list results, a null, blank or {} "data" gives an empty list, not null. Only
                // the envelope parse at the end can hand back a null data.
                return when {
                    dataField == null || dataField == org.json.JSONObject.NULL -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty list: data is null, type=List")
                        emptyList<SubjectBean>()
                    }
                    dataField is String && dataField.isBlank() -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty list: data is blank string, type=List")
                        emptyList<SubjectBean>()
                    }
                    dataField is org.json.JSONObject && dataField.length() == 0 -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty list: data is {}, type=List")
                        emptyList<SubjectBean>()
                    }
                    dataField is JSONArray -> {
                        // data 为数组时直接解析
                        val arrayJson = dataField.toString()
                        createJsonParser(arrayJson).d<List<SubjectBean>>(arrayJson, object : TypeToken<List<SubjectBean>>() {}.type)
                    }
                    else -> {
                        // 正常解析
                        ip0().d<BaseResponse<List<SubjectBean>>>(
                            response,
                            listType
                        )
                            .data
                    }
                }
            } else if (Map::class.java.isAssignableFrom(List::class.java)) {
                @Suppress("UNCHECKED_CAST")
                val mapType = object : TypeToken<BaseResponse<List<SubjectBean>>?>() {}.type
                
                // 处理空数据字段的情况
                val dataField = jsonResponse.opt("data")
                return when {
                    dataField == null || dataField == org.json.JSONObject.NULL -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty map: data is null, type=List")
                        emptyMap<String, Any>() as List<SubjectBean>
                    }
                    dataField is String && dataField.isBlank() -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty map: data is blank string, type=List")
                        emptyMap<String, Any>() as List<SubjectBean>
                    }
                    dataField is org.json.JSONObject && dataField.length() == 0 -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty map: data is {}, type=List")
                        emptyMap<String, Any>() as List<SubjectBean>
                    }
                    else -> {
                        // 正常解析
                        ip0().d<BaseResponse<List<SubjectBean>>>(
                            response,
                            mapType
                        )
                            .data
                    }
                }
            } else {
                @Suppress("UNCHECKED_CAST")
                val beanType = object : TypeToken<BaseResponse<List<SubjectBean>>?>() {}.type
                return ip0().d<BaseResponse<List<SubjectBean>>>(response, beanType)
                    .data
            }
        }
    }

}
