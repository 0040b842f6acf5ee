package unnamed

import com.renvenia.tac.model.bean.user.BaseResponse
import com.renvenia.tac.model.bean.user.InstitutionVerifyInfo
import com.renvenia.tac.model.bean.user.StudentInfoBean
import com.renvenia.tac.model.bean.user.StudentRelation
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipOutputStream
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import org.json.JSONArray
import org.json.JSONObject

@OptIn(ExperimentalStdlibApi::class)
class StudyDataRepository : RepositoryContract, ReadableSource, ResultHandler, CallbackSink, SerializableSource, CloseableSource {
    // Holds the API client provider, the name/value pairs or the zip target, depending on use
    @JvmField
    var target: Any? = null

    /**
     * 父子校关系验证
     */
    suspend fun handleParentStudentRelation(relationId: Int?, action: String?): StudentRelation? {
        // The target must hold an ApiClientProvider here; any other value throws
        // ClassCastException.
        val client = (target as ApiClientProvider).getClient()
        val params = buildMap {
            // A null id or action is still sent, as an empty string, rather than being left out.
            put("relation_id", relationId ?: "")
            put("action", action ?: "")
        }
        val body: String = client.request("/api/v1/parent-student/handle", params, emptyMap(), true, HttpMethod.POST)
        val json = JSONObject(body)
        // Encrypted responses carry their payload as an encrypted "data" field
        if (json.has("encrypted") && json.get("encrypted") is Boolean && json.getBoolean("encrypted")) {
            // Only a JSON boolean true counts as encrypted; a string "true" or the number 1 goes
            // down the plain path. The decrypted text is parsed as the bare result type, not
            // inside a BaseResponse.
            val decrypted = ResponseDecoder.decryptField(json, "data")
            LogPrinter.i("BaseRepository", "decryptedData: " + decrypted)
            return JsonMapper().fromJson(decrypted, typeOf<StudentRelation>().javaType)
        }
        // These List and Map branches are chosen by a runtime type check, so they run only when
        // the result type is itself a List or Map; otherwise control falls through to the envelope
        // parse below.
        if (List::class.java.isAssignableFrom(StudentRelation::class.java)) {
            val data = json.opt("data")
            // A missing key and an explicit JSON null both count as no data and give an empty
            // list.
            if (data == null || data == JSONObject.NULL) {
                LogPrinter.i("BaseRepository", "fromJson empty list: data is null, type=StudentRelation")
                return emptyList<Any>() as StudentRelation
            }
            // A non-empty object for a list type leaves this branch and reaches the Map check and
            // then the envelope parse.
            if (data is JSONObject) {
                if (data.length() == 0) {
                    LogPrinter.i("BaseRepository", "fromJson empty list: data is {}, type=StudentRelation")
                    return emptyList<Any>() as StudentRelation
                }
            } else {
                if (data is JSONArray) {
                    val array = data.toString()
                    // An array payload is turned back into text so a mapper can be picked from its
                    // content before parsing.
                    return ResponseDecoder.mapperFor(array).fromJson(array, typeOf<StudentRelation>().javaType)
                }
                if (data is String && data.isBlank()) {
                    LogPrinter.i("BaseRepository", "fromJson empty list: data is blank string, type=StudentRelation")
                    return emptyList<Any>() as StudentRelation
                }
            }
        }
        if (Map::class.java.isAssignableFrom(StudentRelation::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                LogPrinter.i("BaseRepository", "fromJson empty map: data is null, type=StudentRelation")
                return emptyMap<Any, Any>() as StudentRelation
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    LogPrinter.i("BaseRepository", "fromJson empty map: data is {}, type=StudentRelation")
                    return emptyMap<Any, Any>() as StudentRelation
                }
            } else if (data is String && data.isBlank()) {
                LogPrinter.i("BaseRepository", "fromJson empty map: data is blank string, type=StudentRelation")
                return emptyMap<Any, Any>() as StudentRelation
            }
        }
        // The plain path parses the whole body as a BaseResponse and returns its data, which is
        // null when the response has no data.
        return JsonMapper().fromJson<BaseResponse<StudentRelation>>(
            body, typeOf<BaseResponse<StudentRelation>>().javaType
        ).data
    }

    suspend fun verifyTeacher(gender: Int): InstitutionVerifyInfo? {
        val client = (target as ApiClientProvider).getClient()
        val params = buildMap {
            // A gender of 0 is treated as unset and not sent.
            if (gender != 0) {
                put("gender", gender)
            }
        }
        val body: String = client.request("/api/v1/institution/verify_teacher", params, emptyMap(), true, HttpMethod.POST)
        val json = JSONObject(body)
        // Encrypted responses carry their payload as an encrypted "data" field
        if (json.has("encrypted") && json.get("encrypted") is Boolean && json.getBoolean("encrypted")) {
            val decrypted = ResponseDecoder.decryptField(json, "data")
            LogPrinter.i("BaseRepository", "decryptedData: " + decrypted)
            return JsonMapper().fromJson(decrypted, typeOf<InstitutionVerifyInfo>().javaType)
        }
        if (List::class.java.isAssignableFrom(InstitutionVerifyInfo::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                LogPrinter.i("BaseRepository", "fromJson empty list: data is null, type=InstitutionVerifyInfo")
                return emptyList<Any>() as InstitutionVerifyInfo
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    LogPrinter.i("BaseRepository", "fromJson empty list: data is {}, type=InstitutionVerifyInfo")
                    return emptyList<Any>() as InstitutionVerifyInfo
                }
            } else {
                if (data is JSONArray) {
                    val array = data.toString()
                    return ResponseDecoder.mapperFor(array).fromJson(array, typeOf<InstitutionVerifyInfo>().javaType)
                }
                if (data is String && data.isBlank()) {
                    LogPrinter.i("BaseRepository", "fromJson empty list: data is blank string, type=InstitutionVerifyInfo")
                    return emptyList<Any>() as InstitutionVerifyInfo
                }
            }
        }
        if (Map::class.java.isAssignableFrom(InstitutionVerifyInfo::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                LogPrinter.i("BaseRepository", "fromJson empty map: data is null, type=InstitutionVerifyInfo")
                return emptyMap<Any, Any>() as InstitutionVerifyInfo
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    LogPrinter.i("BaseRepository", "fromJson empty map: data is {}, type=InstitutionVerifyInfo")
                    return emptyMap<Any, Any>() as InstitutionVerifyInfo
                }
            } else if (data is String && data.isBlank()) {
                LogPrinter.i("BaseRepository", "fromJson empty map: data is blank string, type=InstitutionVerifyInfo")
                return emptyMap<Any, Any>() as InstitutionVerifyInfo
            }
        }
        return JsonMapper().fromJson<BaseResponse<InstitutionVerifyInfo>>(
            body, typeOf<BaseResponse<InstitutionVerifyInfo>>().javaType
        ).data
    }

    // Name/value pairs are stored one after the other; the last matching name wins
    fun findValue(name: String): String? {
        // The target must be a String array for this cast to succeed.
        val pairs = target as Array<String>
        // The scan runs from the end in steps of two, so the last pair whose name matches,
        // ignoring case, wins. For example, ["a","1","A","2"] gives "2" for "a". An empty array
        // starts at -2 and returns null.
        var i = pairs.size - 2
        while (i >= 0) {
            if (name.equals(pairs[i], ignoreCase = true)) {
                return pairs[i + 1]
            }
            i -= 2
        }
        return null
    }

    suspend fun storeOrUpdateStudentInfo(
        systemCode: String,
        schoolCode: String,
        entryYear: String,
        countryCode: String
    ): StudentInfoBean? {
        val client = (target as ApiClientProvider).getClient()
        val params = buildMap {
            // Empty strings are left out of the request, so the server never sees a blank code or
            // year.
            if (systemCode.isNotEmpty()) put("system_code", systemCode)
            if (schoolCode.isNotEmpty()) put("school_code", schoolCode)
            if (entryYear.isNotEmpty()) put("entry_year", entryYear)
            if (countryCode.isNotEmpty()) put("country_code", countryCode)
        }
        val body: String = client.request("/api/v1/student-info/storeOrUpdate_v2", params, emptyMap(), true, HttpMethod.POST)
        val json = JSONObject(body)
        // Encrypted responses carry their payload as an encrypted "data" field
        if (json.has("encrypted") && json.get("encrypted") is Boolean && json.getBoolean("encrypted")) {
            val decrypted = ResponseDecoder.decryptField(json, "data")
            LogPrinter.i("BaseRepository", "decryptedData: " + decrypted)
            return JsonMapper().fromJson(decrypted, typeOf<StudentInfoBean>().javaType)
        }
        if (List::class.java.isAssignableFrom(StudentInfoBean::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                LogPrinter.i("BaseRepository", "fromJson empty list: data is null, type=StudentInfoBean")
                return emptyList<Any>() as StudentInfoBean
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    LogPrinter.i("BaseRepository", "fromJson empty list: data is {}, type=StudentInfoBean")
                    return emptyList<Any>() as StudentInfoBean
                }
            } else {
                if (data is JSONArray) {
                    val array = data.toString()
                    return ResponseDecoder.mapperFor(array).fromJson(array, typeOf<StudentInfoBean>().javaType)
                }
                if (data is String && data.isBlank()) {
                    LogPrinter.i("BaseRepository", "fromJson empty list: data is blank string, type=StudentInfoBean")
                    return emptyList<Any>() as StudentInfoBean
                }
            }
        }
        if (Map::class.java.isAssignableFrom(StudentInfoBean::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                LogPrinter.i("BaseRepository", "fromJson empty map: data is null, type=StudentInfoBean")
                return emptyMap<Any, Any>() as StudentInfoBean
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    LogPrinter.i("BaseRepository", "fromJson empty map: data is {}, type=StudentInfoBean")
                    return emptyMap<Any, Any>() as StudentInfoBean
                }
            } else if (data is String && data.isBlank()) {
                LogPrinter.i("BaseRepository", "fromJson empty map: data is blank string, type=StudentInfoBean")
                return emptyMap<Any, Any>() as StudentInfoBean
            }
        }
        return JsonMapper().fromJson<BaseResponse<StudentInfoBean>>(
            body, typeOf<BaseResponse<StudentInfoBean>>().javaType
        ).data
    }

    @Throws(IOException::class)
    fun zipFiles(sourceDir: String, fileNames: List<String>) {
        // The target must be the File to write; an existing file is overwritten by the
        // FileOutputStream.
        val zipFile = target as File

        if (!zipFile.exists()) {
            // Parent directories are only created when the zip file does not yet exist, and the
            // result of mkdirs is not checked.
            zipFile.parentFile?.mkdirs() // Ensure the directory exists
        }


        // Resolve all file paths
        val filesToZip = fileNames.mapNotNull { fileName ->
            val file = File("$sourceDir/$fileName")
            // Names that do not resolve to an existing file are dropped without error, so an empty
            // list still yields a zip with no entries.
            if (file.exists()) file else null
        }

        // Create ZIP
        val zos = ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile), 1024 * 1024))
        // Files go through a 1 MiB buffer and are added in the order given.
        filesToZip.forEach { file ->
            addToZip(file, zos, "") // 原始文件
        }
        // Closing flushes the buffer and finishes the archive; the file is not a complete zip
        // until this runs.
        zos.close()
    }
}
