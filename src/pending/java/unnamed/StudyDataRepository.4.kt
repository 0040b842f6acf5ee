package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.renvenia.tac.model.api.`StudyApiImpl$getSubjectListNotLogin$$inlined$get$app$1`
import com.renvenia.tac.model.api.`StudyApiImpl$getSubjectListNotLogin$$inlined$get$app$2`
import com.renvenia.tac.model.api.`StudyApiImpl$getSubjectListNotLogin$$inlined$get$app$3`
import com.renvenia.tac.model.api.`StudyApiImpl$getWeeklyRecords$$inlined$get$app$1`
import com.renvenia.tac.model.api.`StudyApiImpl$getWeeklyRecords$$inlined$get$app$2`
import com.renvenia.tac.model.api.`StudyApiImpl$getWeeklyRecords$$inlined$get$app$3`
import com.renvenia.tac.model.api.`UserApiImpl$getUserInfo$$inlined$post$app$1`
import com.renvenia.tac.model.api.`UserApiImpl$getUserInfo$$inlined$post$app$2`
import com.renvenia.tac.model.api.`UserApiImpl$getUserInfo$$inlined$post$app$3`
import com.renvenia.tac.model.bean.post.UserInfoBean
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.model.bean.user.BaseResponse
import org.json.JSONArray
import org.json.JSONObject

// Repository calls that fetch system subjects, user info and weekly records, and the
// keyboard hiding.
class StudyDataRepository : RepositoryContract, ReadableSource, AccessibilityActionHandler,
    CallbackSink, SerializableSource, CloseableSource {

    /**
     * Holds either an ApiClientProvider, for the fetch calls, or a View, for hideKeyboard. The
     * fetch methods cast it without a null check, so a null or a value of another type throws
     * there.
     */
    var apiProvider: Any? = null

    suspend fun fetchSystemSubjects(sceneType: String): Any? {
        val client = apiProvider as ApiClientProvider

        // A return inside this run block leaves the whole function, so every early return below
        // skips the envelope parse at the end and hands back its value directly.
        val result = run {
            val api = client.getClient()

            val params = mapOf(
                "scene_type" to sceneType
            )

            val bodyStr = api.executeRequest(
                pathParam = "/api/v1/base-data/modules-all",
                params = params,
                config = emptyMap(),
                encryptRequest = true,
                httpMethod = HttpMethod.GET
            )

            val jsonObject = JSONObject(bodyStr)

            // The flag must be a JSON boolean set to true; a string "true" or a missing key falls
            // through to the plain-response handling. When set, "data" is parsed on its own as the
            // target type, not wrapped in BaseResponse.
            if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
                val dataStr = JsonUtils.getJsonStringValue(jsonObject, "data")
                // The full data string is written to the info log on every encrypted response.
                Logger.i("BaseRepository", "decryptedData: $dataStr")
                return JsonConverter().fromJson<SystemSubjectsResponse>(dataStr, `StudyApiImpl$getSubjectListNotLogin$$inlined$get$app$1`().getType())
            }

            // Missing, empty or blank data becomes an empty collection when the target type is one
            if (List::class.java.isAssignableFrom(SystemSubjectsResponse::class.java)) {
                // opt gives null for a missing key and JSONObject.NULL for an explicit JSON null;
                // both count as no data.
                val data = jsonObject.opt("data")
                if (data == null || data == JSONObject.NULL) {
                    Logger.i("BaseRepository", "fromJson empty list: data is null, type=SystemSubjectsResponse")
                    return emptyList<Any>() as SystemSubjectsResponse
                }
                // Only an empty object {} counts as no data. A non-empty object drops through to
                // the envelope parse below.
                if (data is JSONObject) {
                    if (data.length() == 0) {
                        Logger.i("BaseRepository", "fromJson empty list: data is {}, type=SystemSubjectsResponse")
                        return emptyList<Any>() as SystemSubjectsResponse
                    }
                } else {
                    // An array is converted from its own text with a converter built for that
                    // text, not through BaseResponse.
                    if (data is JSONArray) {
                        val arrayStr = data.toString()
                        return JsonUtils.createConverter(arrayStr).fromJson<SystemSubjectsResponse>(arrayStr, `StudyApiImpl$getSubjectListNotLogin$$inlined$get$app$2`().getType())
                    }
                    if (data is String && data.isBlank()) {
                        Logger.i("BaseRepository", "fromJson empty list: data is blank string, type=SystemSubjectsResponse")
                        return emptyList<Any>() as SystemSubjectsResponse
                    }
                }
            }
            // This block only runs when the target type implements Map. It applies the same null,
            // {} and blank-string rules as the list block above.
            if (Map::class.java.isAssignableFrom(SystemSubjectsResponse::class.java)) {
                val data = jsonObject.opt("data")
                if (data == null || data == JSONObject.NULL) {
                    Logger.i("BaseRepository", "fromJson empty map: data is null, type=SystemSubjectsResponse")
                    return emptyMap<Any, Any>() as SystemSubjectsResponse
                }
                if (data is JSONObject) {
                    if (data.length() == 0) {
                        Logger.i("BaseRepository", "fromJson empty map: data is {}, type=SystemSubjectsResponse")
                        return emptyMap<Any, Any>() as SystemSubjectsResponse
                    }
                } else if (data is String && data.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty map: data is blank string, type=SystemSubjectsResponse")
                    return emptyMap<Any, Any>() as SystemSubjectsResponse
                }
            }

            // This is the normal path for bean types: the whole body is read as BaseResponse and
            // only its data field is returned, which may be null.
            JsonConverter().fromJson<BaseResponse<SystemSubjectsResponse>>(bodyStr, `StudyApiImpl$getSubjectListNotLogin$$inlined$get$app$3`().getType()).data
        }
        return result
    }

    suspend fun fetchUserInfo(
        userId: String
    ): Any? {
        val client = apiProvider as ApiClientProvider

        val result = run {
            val api = client.getClient()

            val params = mapOf(
                "user_id" to userId
            )

            // The same envelope handling as fetchSystemSubjects applies, but the request is a
            // POST.
            val bodyStr = api.executeRequest(
                pathParam = "/api/v1/user/contacts/detail",
                params = params,
                config = emptyMap(),
                encryptRequest = true,
                httpMethod = HttpMethod.POST
            )

            val jsonObject = JSONObject(bodyStr)

            if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
                val dataStr = JsonUtils.getJsonStringValue(jsonObject, "data")
                Logger.i("BaseRepository", "decryptedData: $dataStr")
                return JsonConverter().fromJson<UserInfoBean>(dataStr, `UserApiImpl$getUserInfo$$inlined$post$app$1`().getType())
            }

            // Missing, empty or blank data becomes an empty collection when the target type is one
            if (List::class.java.isAssignableFrom(UserInfoBean::class.java)) {
                val data = jsonObject.opt("data")
                if (data == null || data == JSONObject.NULL) {
                    Logger.i("BaseRepository", "fromJson empty list: data is null, type=UserInfoBean")
                    return emptyList<Any>() as UserInfoBean
                }
                if (data is JSONObject) {
                    if (data.length() == 0) {
                        Logger.i("BaseRepository", "fromJson empty list: data is {}, type=UserInfoBean")
                        return emptyList<Any>() as UserInfoBean
                    }
                } else {
                    if (data is JSONArray) {
                        val arrayStr = data.toString()
                        return JsonUtils.createConverter(arrayStr).fromJson<UserInfoBean>(arrayStr, `UserApiImpl$getUserInfo$$inlined$post$app$2`().getType())
                    }
                    if (data is String && data.isBlank()) {
                        Logger.i("BaseRepository", "fromJson empty list: data is blank string, type=UserInfoBean")
                        return emptyList<Any>() as UserInfoBean
                    }
                }
            }
            if (Map::class.java.isAssignableFrom(UserInfoBean::class.java)) {
                val data = jsonObject.opt("data")
                if (data == null || data == JSONObject.NULL) {
                    Logger.i("BaseRepository", "fromJson empty map: data is null, type=UserInfoBean")
                    return emptyMap<Any, Any>() as UserInfoBean
                }
                if (data is JSONObject) {
                    if (data.length() == 0) {
                        Logger.i("BaseRepository", "fromJson empty map: data is {}, type=UserInfoBean")
                        return emptyMap<Any, Any>() as UserInfoBean
                    }
                } else if (data is String && data.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty map: data is blank string, type=UserInfoBean")
                    return emptyMap<Any, Any>() as UserInfoBean
                }
            }

            JsonConverter().fromJson<BaseResponse<UserInfoBean>>(bodyStr, `UserApiImpl$getUserInfo$$inlined$post$app$3`().getType()).data
        }
        return result
    }

    /**
     * weekOffset goes into the params as an Int, for example week_offset=1, and is not turned into
     * a string here.
     */
    suspend fun fetchWeeklyRecords(userId: String, weekOffset: Int): Any? {
        val client = apiProvider as ApiClientProvider

        val result = run {
            val api = client.getClient()

            val params = mapOf(
                "user_id" to userId,
                "week_offset" to weekOffset
            )

            val bodyStr = api.executeRequest(
                pathParam = "/api/v1/study/user/weekly-records",
                params = params,
                config = emptyMap(),
                encryptRequest = true,
                httpMethod = HttpMethod.GET
            )

            val jsonObject = JSONObject(bodyStr)

            if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
                val dataStr = JsonUtils.getJsonStringValue(jsonObject, "data")
                Logger.i("BaseRepository", "decryptedData: $dataStr")
                return JsonConverter().fromJson<List<*>>(dataStr, `StudyApiImpl$getWeeklyRecords$$inlined$get$app$1`().getType())
            }

            // Missing, empty or blank data becomes an empty collection when the target type is one
            if (List::class.java.isAssignableFrom(List::class.java)) {
                val data = jsonObject.opt("data")
                if (data == null || data == JSONObject.NULL) {
                    Logger.i("BaseRepository", "fromJson empty list: data is null, type=List")
                    return emptyList<Any>()
                }
                if (data is JSONObject) {
                    if (data.length() == 0) {
                        Logger.i("BaseRepository", "fromJson empty list: data is {}, type=List")
                        return emptyList<Any>()
                    }
                } else {
                    if (data is JSONArray) {
                        val arrayStr = data.toString()
                        return JsonUtils.createConverter(arrayStr).fromJson<List<*>>(arrayStr, `StudyApiImpl$getWeeklyRecords$$inlined$get$app$2`().getType())
                    }
                    if (data is String && data.isBlank()) {
                        Logger.i("BaseRepository", "fromJson empty list: data is blank string, type=List")
                        return emptyList<Any>()
                    }
                }
            }
            if (Map::class.java.isAssignableFrom(List::class.java)) {
                val data = jsonObject.opt("data")
                if (data == null || data == JSONObject.NULL) {
                    Logger.i("BaseRepository", "fromJson empty map: data is null, type=List")
                    return emptyMap<Any, Any>() as List<*>
                }
                if (data is JSONObject) {
                    if (data.length() == 0) {
                        Logger.i("BaseRepository", "fromJson empty map: data is {}, type=List")
                        return emptyMap<Any, Any>() as List<*>
                    }
                } else if (data is String && data.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty map: data is blank string, type=List")
                    return emptyMap<Any, Any>() as List<*>
                }
            }

            JsonConverter().fromJson<BaseResponse<List<*>>>(bodyStr, `StudyApiImpl$getWeeklyRecords$$inlined$get$app$3`().getType()).data
        }
        return result
    }

    /**
     * Does nothing when apiProvider is null. Any non-View value throws on the cast.
     */
    fun hideKeyboard() {
        (apiProvider as View?)?.let { view ->
            val imm = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The flags value 0 requests no special hide behaviour. The call acts on whichever
            // window the view is attached to through its token.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

}
