package unnamed

import com.renvenia.tac.model.api.`StudyApiImpl$getQuestionDetail$$inlined$get$app$1`
import com.renvenia.tac.model.api.`StudyApiImpl$getQuestionDetail$$inlined$get$app$2`
import com.renvenia.tac.model.api.`StudyApiImpl$getQuestionDetail$$inlined$get$app$3`
import com.renvenia.tac.model.api.`StudyApiImpl$getQuestionStartCount$$inlined$get$app$1`
import com.renvenia.tac.model.api.`StudyApiImpl$getQuestionStartCount$$inlined$get$app$2`
import com.renvenia.tac.model.api.`StudyApiImpl$getQuestionStartCount$$inlined$get$app$3`
import com.renvenia.tac.model.api.`StudyApiImpl$getQuestionsThroughTopicData$$inlined$get$app$1`
import com.renvenia.tac.model.api.`StudyApiImpl$getQuestionsThroughTopicData$$inlined$get$app$2`
import com.renvenia.tac.model.api.`StudyApiImpl$getQuestionsThroughTopicData$$inlined$get$app$3`
import com.renvenia.tac.model.bean.study.MonthlyRecentStat
import com.renvenia.tac.model.bean.study.QuestionData
import com.renvenia.tac.model.bean.study.QuestionDatum
import com.renvenia.tac.model.bean.user.BaseResponse
import com.meizu.cloud.pushinternal.DebugLogger
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.time.LocalDate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.json.JSONArray
import org.json.JSONObject

open class StudyDataRepository : RepositoryContract, ReadableSource, ResultHandler, CallbackSink, SerializableSource, CloseableSource {

    @JvmField
    val kind: Byte

    @JvmField
    var apiProvider: Any? = null

    constructor(kind: Byte) {
        this.kind = kind
        // The kind selects which value this instance holds
        when (kind.toInt()) {
            2 -> apiProvider = AtomicReference(StateHolder.INITIAL)
            7 -> apiProvider = AppLog(19)
            8 -> apiProvider = AppLog(20)
            9 -> {
                // One empty entry for each of the last seven days, oldest first
                val list = ArrayList<MonthlyRecentStat>(7)
                for (i in 0 until 7) {
                    // i runs from 0 to 6, so the offsets run from 6 down to 0. The first entry is
                    // six days ago and the last is today, each as LocalDate's ISO year-month-day
                    // text.
                    val date = LocalDate.now().minusDays((6 - i).toLong()).toString()
                    list.add(MonthlyRecentStat(0, 0, date, 0, 0))
                }
                apiProvider = list
            }
            // Kind 14 leaves apiProvider null.
            14 -> {
            }
            24 -> apiProvider = CountDownLatch(1)
            else -> apiProvider = RepositoryCallback(this)
        }
    }

    suspend fun getQuestionDetail(questionId: Int): QuestionData? {
        // apiProvider must be a ClientProvider here; any other value makes the cast throw.
        val client = (apiProvider as ClientProvider).client()
        val response: String = client.request(
            "/api/v1/questions/detail",
            mapOf("question_id" to questionId),
            emptyMap(),
            true,
            HttpVerb.GET
        )
        val json = JSONObject(response)
        // An encrypted response carries the payload itself in "data"
        if (json.has("encrypted") && json.get("encrypted") is Boolean && json.getBoolean("encrypted")) {
            val decryptedData = RepositoryUtils.decryptField(json, "data")
            AppLog.info("BaseRepository", "decryptedData: $decryptedData")
            return JsonMapper().fromJson(
                decryptedData,
                `StudyApiImpl$getQuestionDetail$$inlined$get$app$1`().type
            ) as QuestionData?
        }
        // This branch applies only when the result type is itself a List. Null, {} or blank-string
        // data yields an empty result without calling the mapper, and array data is parsed on its
        // own text.
        if (List::class.java.isAssignableFrom(QuestionData::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.info("BaseRepository", "fromJson empty list: data is null, type=QuestionData")
                return emptyList<Any>() as QuestionData
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.info("BaseRepository", "fromJson empty list: data is {}, type=QuestionData")
                    return emptyList<Any>() as QuestionData
                }
            } else {
                if (data is JSONArray) {
                    val arrayJson = data.toString()
                    return RepositoryUtils.mapperFor(arrayJson).fromJson(
                        arrayJson,
                        `StudyApiImpl$getQuestionDetail$$inlined$get$app$2`().type
                    ) as QuestionData?
                }
                if (data is String && data.isBlank()) {
                    AppLog.info("BaseRepository", "fromJson empty list: data is blank string, type=QuestionData")
                    return emptyList<Any>() as QuestionData
                }
            }
        }
        // This is the same pattern for a Map result type: null, {} or blank-string data returns an
        // empty map instead of going through the mapper.
        if (Map::class.java.isAssignableFrom(QuestionData::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.info("BaseRepository", "fromJson empty map: data is null, type=QuestionData")
                return emptyMap<Any, Any>() as QuestionData
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.info("BaseRepository", "fromJson empty map: data is {}, type=QuestionData")
                    return emptyMap<Any, Any>() as QuestionData
                }
            } else if (data is String && data.isBlank()) {
                AppLog.info("BaseRepository", "fromJson empty map: data is blank string, type=QuestionData")
                return emptyMap<Any, Any>() as QuestionData
            }
        }
        // In the plain case the whole response is read as a BaseResponse envelope, and only its
        // data is returned, which can be null.
        return (JsonMapper().fromJson(
            response,
            `StudyApiImpl$getQuestionDetail$$inlined$get$app$3`().type
        ) as BaseResponse<QuestionData>).data
    }

    suspend fun getQuestionStartCount(moduleIds: String): Map<String, Int>? {
        val client = (apiProvider as ClientProvider).client()
        val response: String = client.request(
            "/api/v1/questions/question-star-count",
            mapOf("module_ids" to moduleIds),
            emptyMap(),
            true,
            HttpVerb.GET
        )
        val json = JSONObject(response)
        // An encrypted response carries the payload itself in "data"
        if (json.has("encrypted") && json.get("encrypted") is Boolean && json.getBoolean("encrypted")) {
            val decryptedData = RepositoryUtils.decryptField(json, "data")
            AppLog.info("BaseRepository", "decryptedData: $decryptedData")
            return JsonMapper().fromJson(
                decryptedData,
                `StudyApiImpl$getQuestionStartCount$$inlined$get$app$1`().type
            ) as Map<String, Int>?
        }
        if (List::class.java.isAssignableFrom(Map::class.java)) {
            val data = json.opt("data")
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
                    return RepositoryUtils.mapperFor(arrayJson).fromJson(
                        arrayJson,
                        `StudyApiImpl$getQuestionStartCount$$inlined$get$app$2`().type
                    ) as Map<String, Int>?
                }
                if (data is String && data.isBlank()) {
                    AppLog.info("BaseRepository", "fromJson empty list: data is blank string, type=Map")
                    return emptyList<Any>() as Map<String, Int>
                }
            }
        }
        // For this Map result, null, {} or blank-string data returns an empty map rather than
        // null.
        if (Map::class.java.isAssignableFrom(Map::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.info("BaseRepository", "fromJson empty map: data is null, type=Map")
                return emptyMap()
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.info("BaseRepository", "fromJson empty map: data is {}, type=Map")
                    return emptyMap()
                }
            } else if (data is String && data.isBlank()) {
                AppLog.info("BaseRepository", "fromJson empty map: data is blank string, type=Map")
                return emptyMap()
            }
        }
        return (JsonMapper().fromJson(
            response,
            `StudyApiImpl$getQuestionStartCount$$inlined$get$app$3`().type
        ) as BaseResponse<Map<String, Int>>).data
    }

    suspend fun getQuestionsThroughTopicData(topicIds: Int): QuestionDatum? {
        val client = (apiProvider as ClientProvider).client()
        val response: String = client.request(
            "/api/v1/questions/topic",
            mapOf("topic_id" to topicIds),
            emptyMap(),
            true,
            HttpVerb.GET
        )
        val json = JSONObject(response)
        // An encrypted response carries the payload itself in "data"
        if (json.has("encrypted") && json.get("encrypted") is Boolean && json.getBoolean("encrypted")) {
            val decryptedData = RepositoryUtils.decryptField(json, "data")
            AppLog.info("BaseRepository", "decryptedData: $decryptedData")
            return JsonMapper().fromJson(
                decryptedData,
                `StudyApiImpl$getQuestionsThroughTopicData$$inlined$get$app$1`().type
            ) as QuestionDatum?
        }
        if (List::class.java.isAssignableFrom(QuestionDatum::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.info("BaseRepository", "fromJson empty list: data is null, type=QuestionDatum")
                return emptyList<Any>() as QuestionDatum
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.info("BaseRepository", "fromJson empty list: data is {}, type=QuestionDatum")
                    return emptyList<Any>() as QuestionDatum
                }
            } else {
                if (data is JSONArray) {
                    val arrayJson = data.toString()
                    return RepositoryUtils.mapperFor(arrayJson).fromJson(
                        arrayJson,
                        `StudyApiImpl$getQuestionsThroughTopicData$$inlined$get$app$2`().type
                    ) as QuestionDatum?
                }
                if (data is String && data.isBlank()) {
                    AppLog.info("BaseRepository", "fromJson empty list: data is blank string, type=QuestionDatum")
                    return emptyList<Any>() as QuestionDatum
                }
            }
        }
        if (Map::class.java.isAssignableFrom(QuestionDatum::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.info("BaseRepository", "fromJson empty map: data is null, type=QuestionDatum")
                return emptyMap<Any, Any>() as QuestionDatum
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.info("BaseRepository", "fromJson empty map: data is {}, type=QuestionDatum")
                    return emptyMap<Any, Any>() as QuestionDatum
                }
            } else if (data is String && data.isBlank()) {
                AppLog.info("BaseRepository", "fromJson empty map: data is blank string, type=QuestionDatum")
                return emptyMap<Any, Any>() as QuestionDatum
            }
        }
        return (JsonMapper().fromJson(
            response,
            `StudyApiImpl$getQuestionsThroughTopicData$$inlined$get$app$3`().type
        ) as BaseResponse<QuestionDatum>).data
    }


    companion object {
        @JvmStatic
        fun of(vararg inputNamesAndValues: String?): StudyDataRepository? {
            if (inputNamesAndValues.size % 2 != 0) {
                Checks.fail("Expected alternating header names and values")
                return null
            }
            // Make a defensive copy and clean it up.
            val namesAndValues: Array<String?> = arrayOf(*inputNamesAndValues)
            var i = 0
            // Every entry, value as well as name, must be non-null, and each is trimmed, so ("
            // Accept ", " json ") becomes ("Accept", "json").
            while (i < namesAndValues.size) {
                val name = namesAndValues[i]
                if (name == null) {
                    Checks.fail("Headers cannot be null")
                    return null
                }
                // Trim each entry
                namesAndValues[i] = name.trim()
                i++
            }
            // Validate
            i = 0
            while (i < namesAndValues.size) {
                // The !! and the i + 1 index cannot fail here: the size is even, and the loop
                // above already rejected every null entry.
                val fieldName = namesAndValues[i]!!
                val value = namesAndValues[i + 1]!!
                // This check runs after trimming, so a name made only of spaces counts as empty. A
                // NUL character in either the name or the value is rejected.
                if (fieldName.isEmpty() || fieldName.indexOf('\u0000') != -1 || value.indexOf('\u0000') != -1) {
                    Checks.fail("Unexpected header: $fieldName: $value")
                    return null
                }
                i += 2
            }
            return StudyDataRepository(namesAndValues, 23)
        }

        /**
         * Walks the tree depth-first, writing entries into a stream that the caller opened.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun addToZip(inputFile: File, zipOutputStream: ZipOutputStream, parentPath: String) {
            // 构建当前文件/目录在ZIP中的路径
            val fileName = "$parentPath${if (parentPath.trim().isEmpty()) "" else File.separator}${inputFile.name}"

            // Directories get no entry of their own, so an empty directory does not appear in the
            // archive.
            if (inputFile.isDirectory) { // 处理目录
                val children = inputFile.listFiles()
                for (child in children) {
                    addToZip(child, zipOutputStream, fileName)
                }
            } else { // 处理文件
                // Size is logged in whole KB by integer division, so a 1,500-byte file shows as
                // 1KB.
                DebugLogger.i("ZipTask", "current file $fileName/${inputFile.name} size is ${inputFile.length() / 1024}KB")
                // Files of 10 MB or more are left out
                if (inputFile.length() < 10 * 1024 * 1024) {
                    // One 1 MiB buffer serves every read; the BufferedInputStream uses the same
                    // size.
                    val data = ByteArray(1024 * 1024)
                    val bis = BufferedInputStream(FileInputStream(inputFile), 1024 * 1024)

                    // 创建ZIP条目并设置路径
                    val zipEntry = ZipEntry(fileName)
                    zipOutputStream.putNextEntry(zipEntry)

                    // 写入文件内容
                    var length: Int

                    // The last read may fill the buffer only partly, so only length bytes are
                    // written; -1 marks the end of the file.
                    while (bis.read(data).also { length = it } != -1) {
                        zipOutputStream.write(data, 0, length)
                    }

                    bis.close()
                    zipOutputStream.flush()

                    // The entry must be closed before the next putNextEntry. The caller keeps
                    // ownership of zipOutputStream and must finish it.
                    zipOutputStream.closeEntry()
                }
            }
        }
    }
}
