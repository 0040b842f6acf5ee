package unnamed

import android.util.Log
import com.renvenia.tac.model.bean.study.CheckAnswerData
import com.renvenia.tac.model.bean.user.BaseResponse
import com.renvenia.tac.model.bean.user.BlackoutListData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import org.json.JSONArray
import org.json.JSONObject

// Covers the study and blacklist requests: answer checking, schedule deletion,
// blackout list fetching, and writing a stream to a file through a pooled buffer.
class StudyDataRepository : StudyApi, UserApi, StudyDataSource, UserDataSource, StreamWriter,
    RepositoryContract<InputStream> {

    // Holds the API client provider for the requests and the byte array pool for stream writing.
    @JvmField
    var dependency: Any? = null

    suspend fun checkAnswer(questionId: Int, userAnswer: String, isCorrect: Int, times: Int): CheckAnswerData? {
        val params = mapOf(
            "question_id" to questionId,
            "user_answer" to userAnswer,
            "is_correct" to isCorrect,
            "times" to times
        )
        // The dependency field must hold an ApiClientProvider here, or this cast throws
        // ClassCastException. writeStreamToFile casts the same field to ByteArrayPool, so one
        // instance serves only one of these roles.
        val response = (dependency as ApiClientProvider).getClient()
            .request("/api/v1/questions/check-answer", params, emptyMap(), true, HttpMethod.POST)
        // A response that is not a JSON object throws JSONException here, before any payload
        // handling.
        val responseJson = JSONObject(response)
        // Only a JSON boolean true counts; a missing flag, false, or the string "true" takes the
        // plain path.
        if (responseJson.has("encrypted") && responseJson.get("encrypted") is Boolean && responseJson.getBoolean("encrypted")) {
            // The decrypted payload is parsed straight into the target type, without the
            // BaseResponse wrapper the plain path expects.
            val decryptedData = ResponseDecoder.decryptData(responseJson, "data")
            LogUtil.i("BaseRepository", "decryptedData: $decryptedData")
            return Gson().fromJson<CheckAnswerData>(decryptedData, object : TypeToken<CheckAnswerData>() {}.type)
        }
        // This applies only when the target type is a List. A null, JSON null, {} or blank-string
        // data value then yields an empty list instead of a parse error.
        if (List::class.java.isAssignableFrom(CheckAnswerData::class.java)) {
            val data = responseJson.opt("data")
            if (data == null || data == JSONObject.NULL) {
                LogUtil.i("BaseRepository", "fromJson empty list: data is null, type=CheckAnswerData")
                return emptyList<Any>() as CheckAnswerData
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    LogUtil.i("BaseRepository", "fromJson empty list: data is {}, type=CheckAnswerData")
                    return emptyList<Any>() as CheckAnswerData
                }
            } else if (data is JSONArray) {
                // A JSONArray is serialized back to text and parsed directly. A non-empty object
                // falls through to the BaseResponse parse.
                val listJson = data.toString()
                return Gson().fromJson<CheckAnswerData>(listJson, object : TypeToken<CheckAnswerData>() {}.type)
            } else if (data is String && data.isBlank()) {
                LogUtil.i("BaseRepository", "fromJson empty list: data is blank string, type=CheckAnswerData")
                return emptyList<Any>() as CheckAnswerData
            }
        }
        // This applies only to Map targets. The same empty shapes yield an empty map, except that
        // a JSONArray is not handled and falls through.
        if (Map::class.java.isAssignableFrom(CheckAnswerData::class.java)) {
            val data = responseJson.opt("data")
            if (data == null || data == JSONObject.NULL) {
                LogUtil.i("BaseRepository", "fromJson empty map: data is null, type=CheckAnswerData")
                return emptyMap<Any, Any>() as CheckAnswerData
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    LogUtil.i("BaseRepository", "fromJson empty map: data is {}, type=CheckAnswerData")
                    return emptyMap<Any, Any>() as CheckAnswerData
                }
            } else if (data is String && data.isBlank()) {
                LogUtil.i("BaseRepository", "fromJson empty map: data is blank string, type=CheckAnswerData")
                return emptyMap<Any, Any>() as CheckAnswerData
            }
        }
        // The whole response text is parsed again as BaseResponse. The result can be null when the
        // response has no data field.
        val baseResponse = Gson().fromJson<BaseResponse<CheckAnswerData>>(response, object : TypeToken<BaseResponse<CheckAnswerData>>() {}.type)
        return baseResponse.data
    }

    /**
     * Copies imageStream into imageFile in chunks. It returns false on IOException and leaves
     * imageStream open for the caller to close. options is not read.
     */
    override fun writeStreamToFile(imageStream: InputStream, imageFile: File, options: EncodeOptions): Boolean {
        // This cast needs dependency to be a ByteArrayPool; an instance set up for the requests
        // throws here.
        val byteArrayPool = dependency as ByteArrayPool
        // Requests a 64 * 1024 = 65536-byte buffer from the pool and borrows it for this call
        // only.
        val buffer = byteArrayPool.get(ByteArray::class.java, 64 * 1024) as ByteArray
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(imageFile)
            var nextBufferLength: Int
            // read returns -1 at end of stream. Any other count is how much of the buffer was
            // filled this time.
            while (imageStream.read(buffer).also { nextBufferLength = it } != -1) {
                // Only nextBufferLength bytes are written, because a short read leaves stale bytes
                // from the previous chunk past that point.
                fos.write(buffer, 0, nextBufferLength)
            }
            // Closing before returning true means a failed flush on close is reported as false.
            fos.close()
            return true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", Log.DEBUG)
            return false
        } finally {
            try {
                // On success the stream is already closed, and a second close of a
                // FileOutputStream does nothing. Close errors are dropped so they cannot mask the
                // result.
                fos?.close()
            } catch (e: IOException) { }
            // The buffer goes back to the pool on every path, including failure, so it must not be
            // used after this.
            byteArrayPool.put(buffer)
        }
    }

    /**
     * Same decode rules as checkAnswer, with an untyped result. The id is sent as the request
     * parameter of a DELETE call.
     */
    suspend fun deleteSchedule(scheduleId: String): Any? {
        val params = mapOf(
            "id" to scheduleId
        )
        val response = (dependency as ApiClientProvider).getClient()
            .request("/api/v1/schedule/destroy_schedule", params, emptyMap(), true, HttpMethod.DELETE)
        val responseJson = JSONObject(response)
        if (responseJson.has("encrypted") && responseJson.get("encrypted") is Boolean && responseJson.getBoolean("encrypted")) {
            val decryptedData = ResponseDecoder.decryptData(responseJson, "data")
            LogUtil.i("BaseRepository", "decryptedData: $decryptedData")
            return Gson().fromJson<Any>(decryptedData, object : TypeToken<Any>() {}.type)
        }
        if (List::class.java.isAssignableFrom(Any::class.java)) {
            val data = responseJson.opt("data")
            if (data == null || data == JSONObject.NULL) {
                LogUtil.i("BaseRepository", "fromJson empty list: data is null, type=Object")
                return emptyList<Any>()
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    LogUtil.i("BaseRepository", "fromJson empty list: data is {}, type=Object")
                    return emptyList<Any>()
                }
            } else if (data is JSONArray) {
                val listJson = data.toString()
                return Gson().fromJson<Any>(listJson, object : TypeToken<Any>() {}.type)
            } else if (data is String && data.isBlank()) {
                LogUtil.i("BaseRepository", "fromJson empty list: data is blank string, type=Object")
                return emptyList<Any>()
            }
        }
        if (Map::class.java.isAssignableFrom(Any::class.java)) {
            val data = responseJson.opt("data")
            if (data == null || data == JSONObject.NULL) {
                LogUtil.i("BaseRepository", "fromJson empty map: data is null, type=Object")
                return emptyMap<Any, Any>()
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    LogUtil.i("BaseRepository", "fromJson empty map: data is {}, type=Object")
                    return emptyMap<Any, Any>()
                }
            } else if (data is String && data.isBlank()) {
                LogUtil.i("BaseRepository", "fromJson empty map: data is blank string, type=Object")
                return emptyMap<Any, Any>()
            }
        }
        val baseResponse = Gson().fromJson<BaseResponse<Any>>(response, object : TypeToken<BaseResponse<Any>>() {}.type)
        return baseResponse.data
    }

    /**
     * Same decode rules as checkAnswer. page is passed through unchanged as a GET parameter.
     */
    suspend fun getBlackoutList(page: Int): BlackoutListData? {
        val params = mapOf(
            "page" to page
        )
        val response = (dependency as ApiClientProvider).getClient()
            .request("/api/v1/user/blocked/list", params, emptyMap(), true, HttpMethod.GET)
        val responseJson = JSONObject(response)
        if (responseJson.has("encrypted") && responseJson.get("encrypted") is Boolean && responseJson.getBoolean("encrypted")) {
            val decryptedData = ResponseDecoder.decryptData(responseJson, "data")
            LogUtil.i("BaseRepository", "decryptedData: $decryptedData")
            return Gson().fromJson<BlackoutListData>(decryptedData, object : TypeToken<BlackoutListData>() {}.type)
        }
        if (List::class.java.isAssignableFrom(BlackoutListData::class.java)) {
            val data = responseJson.opt("data")
            if (data == null || data == JSONObject.NULL) {
                LogUtil.i("BaseRepository", "fromJson empty list: data is null, type=BlackoutListData")
                return emptyList<Any>() as BlackoutListData
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    LogUtil.i("BaseRepository", "fromJson empty list: data is {}, type=BlackoutListData")
                    return emptyList<Any>() as BlackoutListData
                }
            } else if (data is JSONArray) {
                val listJson = data.toString()
                return Gson().fromJson<BlackoutListData>(listJson, object : TypeToken<BlackoutListData>() {}.type)
            } else if (data is String && data.isBlank()) {
                LogUtil.i("BaseRepository", "fromJson empty list: data is blank string, type=BlackoutListData")
                return emptyList<Any>() as BlackoutListData
            }
        }
        if (Map::class.java.isAssignableFrom(BlackoutListData::class.java)) {
            val data = responseJson.opt("data")
            if (data == null || data == JSONObject.NULL) {
                LogUtil.i("BaseRepository", "fromJson empty map: data is null, type=BlackoutListData")
                return emptyMap<Any, Any>() as BlackoutListData
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    LogUtil.i("BaseRepository", "fromJson empty map: data is {}, type=BlackoutListData")
                    return emptyMap<Any, Any>() as BlackoutListData
                }
            } else if (data is String && data.isBlank()) {
                LogUtil.i("BaseRepository", "fromJson empty map: data is blank string, type=BlackoutListData")
                return emptyMap<Any, Any>() as BlackoutListData
            }
        }
        val baseResponse = Gson().fromJson<BaseResponse<BlackoutListData>>(response, object : TypeToken<BaseResponse<BlackoutListData>>() {}.type)
        return baseResponse.data
    }
}
