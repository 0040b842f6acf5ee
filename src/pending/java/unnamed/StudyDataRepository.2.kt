package unnamed

import com.renvenia.tac.model.bean.study.ScheduleDate
import com.renvenia.tac.model.bean.study.TreeDatum
import com.renvenia.tac.model.bean.user.BaseResponse
import com.renvenia.tac.model.bean.user.CountryResponse
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

// Fetches schedule dates, schools and section trees. A response may carry its data
// encrypted; such data is decrypted before it is parsed into the result type.
open class StudyDataRepository : StudyRepository, UserRepository, ApiService, RemoteDataSource, DataRepository,
    ContentRepository {

    /**
     * Exposed as a plain Java field with no getter or setter. It must hold a ServiceRepository
     * before any fetch runs, because every method casts it and the cast throws on null or on any
     * other type.
     */
    @JvmField
    var api: Any? = null

    /**
     * A null userId is sent as an empty string, so the "user_id" key is always present. A null
     * date is passed through as a null value.
     */
    override suspend fun getScheduleDate(date: String?, userId: String?): List<ScheduleDate> {
        val requestHelper = (api as ServiceRepository).requestHelper()
        val path = "/api/v1/schedule/get_schedules_by_date"
        val data: Map<String, Any?> = mapOf("date" to date, "user_id" to (userId ?: ""))
        val headers: Map<String, String> = mapOf("Accept" to "application/json", "Content" to "application/json")
        
        val requiresToken = true

        val client = requestHelper.httpClient
        // The request map and headers go out with HttpMethod.GET, and every call here sets
        // requiresToken to true.
        val response = RequestHelper.postWithContext(path, data, headers, requiresToken, HttpMethod.GET)
        
        // Check if response is encrypted and decrypt if needed
        // Parse JSON to check for encrypted flag
        val jsonObject = JSONObject(response)
        // JSONObject.get throws when the key is missing, so presence is checked first. An explicit
        // JSON null comes back as JSONObject.NULL, which is not a Boolean.
        val hasEncryptedFlag = jsonObject.has("encrypted")
        val encryptedValue = if (hasEncryptedFlag) {
            jsonObject.get("encrypted")
        } else null
        // Only a JSON boolean true marks the response as encrypted. A string "true", the number 1
        // or a null flag all leave it on the plain path below.
        val isEncrypted = encryptedValue != null && encryptedValue is Boolean && encryptedValue
        
        if (isEncrypted) {
            // Extract and decrypt the data field
            val decryptedData = CommonUtils2.getJsonStringValue(jsonObject, "data")
            Logger3.info("BaseRepository", "decryptedData: $decryptedData")
            
            // Parse the decrypted data based on target type
            return ip0().d(decryptedData, object : TypeToken<List<ScheduleDate>>() {}.type)
        }

        // Empty or array-shaped data for a list result
        if (List::class.java.isAssignableFrom(List::class.java)) {
            // The enclosing check compares List with itself, so it is always true and this block
            // always runs on the plain path. opt gives null for a missing key and JSONObject.NULL
            // for an explicit null, and both yield an empty list.
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger3.info("BaseRepository", "fromJson empty list: data is null, type=List")
                return emptyList()
            }
            // An empty object {} counts as no data. A non-empty object is not handled here and
            // falls through to the whole-response parse at the end.
            if (dataValue is JSONObject) {
                if (dataValue.length() == 0) {
                    Logger3.info("BaseRepository", "fromJson empty list: data is {}, type=List")
                    return emptyList()
                }
            } else {
                if (dataValue is JSONArray) {
                    val arrayJson = dataValue.toString()
                    // The array is turned back into text and parsed directly as the list, without
                    // going through BaseResponse.
                    return CommonUtils2.parserFor(arrayJson)
                        .d(arrayJson, object : TypeToken<List<ScheduleDate>>() {}.type)
                }
                // Only a blank string counts as empty. A non-blank string, a number or a boolean
                // falls through to the whole-response parse.
                if (dataValue is String && dataValue.isBlank()) {
                    Logger3.info("BaseRepository", "fromJson empty list: data is blank string, type=List")
                    return emptyList()
                }
            }
        }

        // Empty data for a map result; a list result never takes this branch
        if (Map::class.java.isAssignableFrom(List::class.java)) {
            // Map is not assignable from List, so this block never runs for this method.
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger3.info("BaseRepository", "fromJson empty map: data is null, type=List")
                @Suppress("UNCHECKED_CAST")
                return emptyMap<Any, Any>() as List<ScheduleDate>
            }
            if (dataValue is JSONObject) {
                if (dataValue.length() == 0) {
                    Logger3.info("BaseRepository", "fromJson empty map: data is {}, type=List")
                    @Suppress("UNCHECKED_CAST")
                    return emptyMap<Any, Any>() as List<ScheduleDate>
                }
            } else if (dataValue is String && dataValue.isBlank()) {
                Logger3.info("BaseRepository", "fromJson empty map: data is blank string, type=List")
                @Suppress("UNCHECKED_CAST")
                return emptyMap<Any, Any>() as List<ScheduleDate>
            }
        }

        // Not encrypted, parse the whole response and take its data
        val baseResponse: BaseResponse<List<ScheduleDate>> =
            ip0().d(response, object : TypeToken<BaseResponse<List<ScheduleDate>>>() {}.type)
        // Reached only when data is a non-empty object, a non-blank string or some other scalar.
        // The whole response is then read as BaseResponse and only its data is returned.
        return baseResponse.data
    }

    /**
     * Sends no parameters and no headers. The response is handled exactly as in getScheduleDate:
     * encrypted flag first, then empty or array data, then the whole-response parse.
     */
    override suspend fun getSchools(): List<CountryResponse> {
        val requestHelper = (api as ServiceRepository).requestHelper()
        val path = "/api/v1/base-data/schools"
        val data: Map<String, Any?> = emptyMap()
        val headers: Map<String, String> = emptyMap()
        
        val requiresToken = true

        val client = requestHelper.httpClient
        val response = RequestHelper.postWithContext(path, data, headers, requiresToken, HttpMethod.GET)
        
        // Check if response is encrypted and decrypt if needed
        // Parse JSON to check for encrypted flag
        val jsonObject = JSONObject(response)
        val hasEncryptedFlag = jsonObject.has("encrypted")
        val encryptedValue = if (hasEncryptedFlag) {
            jsonObject.get("encrypted")
        } else null
        // As above, only a JSON boolean true selects the encrypted path.
        val isEncrypted = encryptedValue != null && encryptedValue is Boolean && encryptedValue
        
        if (isEncrypted) {
            // Extract and decrypt the data field
            val decryptedData = CommonUtils2.getJsonStringValue(jsonObject, "data")
            Logger3.info("BaseRepository", "decryptedData: $decryptedData")
            
            // Parse the decrypted data based on target type
            return ip0().d(decryptedData, object : TypeToken<List<CountryResponse>>() {}.type)
        }

        // Empty or array-shaped data for a list result
        if (List::class.java.isAssignableFrom(List::class.java)) {
            // Always runs. A missing key, an explicit null, {} or a blank string each give an
            // empty list, and an array is parsed directly.
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger3.info("BaseRepository", "fromJson empty list: data is null, type=List")
                return emptyList()
            }
            if (dataValue is JSONObject) {
                if (dataValue.length() == 0) {
                    Logger3.info("BaseRepository", "fromJson empty list: data is {}, type=List")
                    return emptyList()
                }
            } else {
                if (dataValue is JSONArray) {
                    val arrayJson = dataValue.toString()
                    return CommonUtils2.parserFor(arrayJson)
                        .d(arrayJson, object : TypeToken<List<CountryResponse>>() {}.type)
                }
                if (dataValue is String && dataValue.isBlank()) {
                    Logger3.info("BaseRepository", "fromJson empty list: data is blank string, type=List")
                    return emptyList()
                }
            }
        }

        // Empty data for a map result; a list result never takes this branch
        if (Map::class.java.isAssignableFrom(List::class.java)) {
            // Never runs, because Map is not assignable from List.
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger3.info("BaseRepository", "fromJson empty map: data is null, type=List")
                @Suppress("UNCHECKED_CAST")
                return emptyMap<Any, Any>() as List<CountryResponse>
            }
            if (dataValue is JSONObject) {
                if (dataValue.length() == 0) {
                    Logger3.info("BaseRepository", "fromJson empty map: data is {}, type=List")
                    @Suppress("UNCHECKED_CAST")
                    return emptyMap<Any, Any>() as List<CountryResponse>
                }
            } else if (dataValue is String && dataValue.isBlank()) {
                Logger3.info("BaseRepository", "fromJson empty map: data is blank string, type=List")
                @Suppress("UNCHECKED_CAST")
                return emptyMap<Any, Any>() as List<CountryResponse>
            }
        }

        // Not encrypted, parse the whole response and take its data
        val baseResponse: BaseResponse<List<CountryResponse>> =
            ip0().d(response, object : TypeToken<BaseResponse<List<CountryResponse>>>() {}.type)
        // Reached only for a non-empty object, a non-blank string or another scalar in data.
        return baseResponse.data
    }

    /**
     * The module id is the only parameter, under "module_id". Response handling matches
     * getScheduleDate, with TreeDatum as the element type.
     */
    override suspend fun getSectionsTreeLoggedIn(moduleId: Int): List<TreeDatum> {
        val requestHelper = (api as ServiceRepository).requestHelper()
        val path = "/api/v1/sections/tree"
        val data = ParamUtils.paramMap(moduleId, "module_id")
        val headers: Map<String, String> = emptyMap()
        
        val requiresToken = true

        val client = requestHelper.httpClient
        val response = RequestHelper.postWithContext(path, data, headers, requiresToken, HttpMethod.GET)
        
        // Check if response is encrypted and decrypt if needed
        // Parse JSON to check for encrypted flag
        val jsonObject = JSONObject(response)
        val hasEncryptedFlag = jsonObject.has("encrypted")
        val encryptedValue = if (hasEncryptedFlag) {
            jsonObject.get("encrypted")
        } else null
        // Only a JSON boolean true selects the encrypted path.
        val isEncrypted = encryptedValue != null && encryptedValue is Boolean && encryptedValue
        
        if (isEncrypted) {
            // Extract and decrypt the data field
            val decryptedData = CommonUtils2.getJsonStringValue(jsonObject, "data")
            Logger3.info("BaseRepository", "decryptedData: $decryptedData")
            
            // Parse the decrypted data based on target type
            return ip0().d(decryptedData, object : TypeToken<List<TreeDatum>>() {}.type)
        }

        // Empty or array-shaped data for a list result
        if (List::class.java.isAssignableFrom(List::class.java)) {
            // Always runs. A missing key, an explicit null, {} or a blank string each give an
            // empty list, and an array is parsed directly.
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger3.info("BaseRepository", "fromJson empty list: data is null, type=List")
                return emptyList()
            }
            if (dataValue is JSONObject) {
                if (dataValue.length() == 0) {
                    Logger3.info("BaseRepository", "fromJson empty list: data is {}, type=List")
                    return emptyList()
                }
            } else {
                if (dataValue is JSONArray) {
                    val arrayJson = dataValue.toString()
                    return CommonUtils2.parserFor(arrayJson)
                        .d(arrayJson, object : TypeToken<List<TreeDatum>>() {}.type)
                }
                if (dataValue is String && dataValue.isBlank()) {
                    Logger3.info("BaseRepository", "fromJson empty list: data is blank string, type=List")
                    return emptyList()
                }
            }
        }

        // Empty data for a map result; a list result never takes this branch
        if (Map::class.java.isAssignableFrom(List::class.java)) {
            // Never runs, because Map is not assignable from List.
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger3.info("BaseRepository", "fromJson empty map: data is null, type=List")
                @Suppress("UNCHECKED_CAST")
                return emptyMap<Any, Any>() as List<TreeDatum>
            }
            if (dataValue is JSONObject) {
                if (dataValue.length() == 0) {
                    Logger3.info("BaseRepository", "fromJson empty map: data is {}, type=List")
                    @Suppress("UNCHECKED_CAST")
                    return emptyMap<Any, Any>() as List<TreeDatum>
                }
            } else if (dataValue is String && dataValue.isBlank()) {
                Logger3.info("BaseRepository", "fromJson empty map: data is blank string, type=List")
                @Suppress("UNCHECKED_CAST")
                return emptyMap<Any, Any>() as List<TreeDatum>
            }
        }

        // Not encrypted, parse the whole response and take its data
        val baseResponse: BaseResponse<List<TreeDatum>> =
            ip0().d(response, object : TypeToken<BaseResponse<List<TreeDatum>>>() {}.type)
        return baseResponse.data
    }

    /**
     * Same request shape and response handling as getSectionsTreeLoggedIn. Only the path differs,
     * and the token flag is still true.
     */
    override suspend fun getSectionsTreeNotLogin(moduleId: Int): List<TreeDatum> {
        val requestHelper = (api as ServiceRepository).requestHelper()
        val path = "/api/v1/base-data/sections/tree"
        val data = ParamUtils.paramMap(moduleId, "module_id")
        val headers: Map<String, String> = emptyMap()
        
        val requiresToken = true

        val client = requestHelper.httpClient
        val response = RequestHelper.postWithContext(path, data, headers, requiresToken, HttpMethod.GET)
        
        // Check if response is encrypted and decrypt if needed
        // Parse JSON to check for encrypted flag
        val jsonObject = JSONObject(response)
        val hasEncryptedFlag = jsonObject.has("encrypted")
        val encryptedValue = if (hasEncryptedFlag) {
            jsonObject.get("encrypted")
        } else null
        // Only a JSON boolean true selects the encrypted path.
        val isEncrypted = encryptedValue != null && encryptedValue is Boolean && encryptedValue
        
        if (isEncrypted) {
            // Extract and decrypt the data field
            val decryptedData = CommonUtils2.getJsonStringValue(jsonObject, "data")
            Logger3.info("BaseRepository", "decryptedData: $decryptedData")
            
            // Parse the decrypted data based on target type
            return ip0().d(decryptedData, object : TypeToken<List<TreeDatum>>() {}.type)
        }

        // Empty or array-shaped data for a list result
        if (List::class.java.isAssignableFrom(List::class.java)) {
            // Always runs. A missing key, an explicit null, {} or a blank string each give an
            // empty list, and an array is parsed directly.
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger3.info("BaseRepository", "fromJson empty list: data is null, type=List")
                return emptyList()
            }
            if (dataValue is JSONObject) {
                if (dataValue.length() == 0) {
                    Logger3.info("BaseRepository", "fromJson empty list: data is {}, type=List")
                    return emptyList()
                }
            } else {
                if (dataValue is JSONArray) {
                    val arrayJson = dataValue.toString()
                    return CommonUtils2.parserFor(arrayJson)
                        .d(arrayJson, object : TypeToken<List<TreeDatum>>() {}.type)
                }
                if (dataValue is String && dataValue.isBlank()) {
                    Logger3.info("BaseRepository", "fromJson empty list: data is blank string, type=List")
                    return emptyList()
                }
            }
        }

        // Empty data for a map result; a list result never takes this branch
        if (Map::class.java.isAssignableFrom(List::class.java)) {
            // Never runs, because Map is not assignable from List.
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger3.info("BaseRepository", "fromJson empty map: data is null, type=List")
                @Suppress("UNCHECKED_CAST")
                return emptyMap<Any, Any>() as List<TreeDatum>
            }
            if (dataValue is JSONObject) {
                if (dataValue.length() == 0) {
                    Logger3.info("BaseRepository", "fromJson empty map: data is {}, type=List")
                    @Suppress("UNCHECKED_CAST")
                    return emptyMap<Any, Any>() as List<TreeDatum>
                }
            } else if (dataValue is String && dataValue.isBlank()) {
                Logger3.info("BaseRepository", "fromJson empty map: data is blank string, type=List")
                @Suppress("UNCHECKED_CAST")
                return emptyMap<Any, Any>() as List<TreeDatum>
            }
        }

        // Not encrypted, parse the whole response and take its data
        val baseResponse: BaseResponse<List<TreeDatum>> =
            ip0().d(response, object : TypeToken<BaseResponse<List<TreeDatum>>>() {}.type)
        // Reached only for a non-empty object, a non-blank string or another scalar in data.
        return baseResponse.data
    }

}
