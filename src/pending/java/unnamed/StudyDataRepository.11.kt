package unnamed

import android.os.Build
import android.view.View
import android.view.Window
import com.renvenia.tac.LauncherActivity
import com.renvenia.tac.model.bean.settings.MyStudentListData
import com.renvenia.tac.model.bean.study.MonthlySummaryData
import com.renvenia.tac.model.bean.user.BaseResponse
import com.renvenia.tac.model.bean.user.MyParentBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each constructor stores a kind tag with the matching value, so code that reads value must check
 * kind before casting it.
 */
class StudyDataRepository : md2, m90, f1, fy0, ij1, ti1 {

    @JvmField
    val kind: Byte

    @JvmField
    var value: Any?

    suspend fun getMyParent(): List<MyParentBean>? {
        // This only works when value holds a ServiceRepository; any other value throws
        // ClassCastException.
        val client = (value as ServiceRepository).client()
        val jsonString = client.request(
            "/api/v1/parent-student/myparents",
            emptyMap(),
            emptyMap(),
            true,
            RequestMethod.GET
        )
        // The response body must be a JSON object; anything else makes JSONObject throw
        // JSONException.
        val json = JSONObject(jsonString)

        // Encrypted responses carry the payload in "data", which is decrypted before parsing
        if (json.has("encrypted") && json.get("encrypted") is Boolean && json.getBoolean("encrypted")) {
            val decryptedData = json.getJsonStringValue("data")
            Logger.i("BaseRepository", "decryptedData: $decryptedData")
            // Encrypted payloads are parsed straight into the target type, not through the
            // BaseResponse wrapper used at the end.
            return Gson().fromJson(decryptedData, object : TypeToken<List<MyParentBean>>() {}.type)
        }

        // Empty "data" values are mapped to an empty list instead of being parsed
        if (List::class.java.isAssignableFrom(List::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty list: data is null, type=List")
                return emptyList()
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.i("BaseRepository", "fromJson empty list: data is {}, type=List")
                    return emptyList()
                }
            } else {
                if (data is JSONArray) {
                    val arrayString = data.toString()
                    // The array is turned back into text so Gson parses only the "data" element,
                    // not the whole response.
                    return gsonFor(arrayString).fromJson(
                        arrayString,
                        object : TypeToken<List<MyParentBean>>() {}.type
                    )
                }
                if (data is String && data.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty list: data is blank string, type=List")
                    return emptyList()
                }
            }
        }

        // Empty "data" values are mapped to an empty map instead of being parsed
        if (Map::class.java.isAssignableFrom(List::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty map: data is null, type=List")
                return emptyMap<Any, Any>() as List<MyParentBean>
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.i("BaseRepository", "fromJson empty map: data is {}, type=List")
                    return emptyMap<Any, Any>() as List<MyParentBean>
                }
            } else if (data is String && data.isBlank()) {
                Logger.i("BaseRepository", "fromJson empty map: data is blank string, type=List")
                return emptyMap<Any, Any>() as List<MyParentBean>
            }
        }

        // Reached when "data" is none of the handled shapes, for example a non-empty object; the
        // whole body is parsed as BaseResponse and only its data is returned, which is null when
        // the field is absent.
        return Gson().fromJson<BaseResponse<List<MyParentBean>>>(
            jsonString,
            object : TypeToken<BaseResponse<List<MyParentBean>>>() {}.type
        ).data
    }

    suspend fun getMyStudent(page: Int): MyStudentListData? {
        val client = (value as ServiceRepository).client()
        // The page number is sent in the request params map of a POST call.
        val params = mapOf("page" to page)
        val jsonString = client.request(
            "/api/v1/institution/members",
            params,
            emptyMap(),
            true,
            RequestMethod.POST
        )
        val json = JSONObject(jsonString)

        // Encrypted responses carry the payload in "data", which is decrypted before parsing
        if (json.has("encrypted") && json.get("encrypted") is Boolean && json.getBoolean("encrypted")) {
            val decryptedData = json.getJsonStringValue("data")
            Logger.i("BaseRepository", "decryptedData: $decryptedData")
            return Gson().fromJson(decryptedData, object : TypeToken<MyStudentListData>() {}.type)
        }

        // Empty "data" values are mapped to an empty list instead of being parsed
        if (List::class.java.isAssignableFrom(MyStudentListData::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty list: data is null, type=MyStudentListData")
                return emptyList<Any>() as MyStudentListData
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.i("BaseRepository", "fromJson empty list: data is {}, type=MyStudentListData")
                    return emptyList<Any>() as MyStudentListData
                }
            } else {
                if (data is JSONArray) {
                    val arrayString = data.toString()
                    return gsonFor(arrayString).fromJson(
                        arrayString,
                        object : TypeToken<MyStudentListData>() {}.type
                    )
                }
                if (data is String && data.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty list: data is blank string, type=MyStudentListData")
                    return emptyList<Any>() as MyStudentListData
                }
            }
        }

        // Empty "data" values are mapped to an empty map instead of being parsed
        if (Map::class.java.isAssignableFrom(MyStudentListData::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty map: data is null, type=MyStudentListData")
                return emptyMap<Any, Any>() as MyStudentListData
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.i("BaseRepository", "fromJson empty map: data is {}, type=MyStudentListData")
                    return emptyMap<Any, Any>() as MyStudentListData
                }
            } else if (data is String && data.isBlank()) {
                Logger.i("BaseRepository", "fromJson empty map: data is blank string, type=MyStudentListData")
                return emptyMap<Any, Any>() as MyStudentListData
            }
        }

        // Any response not handled above is parsed through the BaseResponse wrapper; a missing
        // data field yields null.
        return Gson().fromJson<BaseResponse<MyStudentListData>>(
            jsonString,
            object : TypeToken<BaseResponse<MyStudentListData>>() {}.type
        ).data
    }

    suspend fun getPracticeSummary(userId: String): MonthlySummaryData? {
        val client = (value as ServiceRepository).client()
        // The user id is passed as a request param on a GET call.
        val params = mapOf("user_id" to userId)
        val jsonString = client.request(
            "/api/v1/study/user/practice-summary",
            params,
            emptyMap(),
            true,
            RequestMethod.GET
        )
        val json = JSONObject(jsonString)

        // Encrypted responses carry the payload in "data", which is decrypted before parsing
        if (json.has("encrypted") && json.get("encrypted") is Boolean && json.getBoolean("encrypted")) {
            val decryptedData = json.getJsonStringValue("data")
            Logger.i("BaseRepository", "decryptedData: $decryptedData")
            return Gson().fromJson(decryptedData, object : TypeToken<MonthlySummaryData>() {}.type)
        }

        // Empty "data" values are mapped to an empty list instead of being parsed
        if (List::class.java.isAssignableFrom(MonthlySummaryData::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty list: data is null, type=MonthlySummaryData")
                return emptyList<Any>() as MonthlySummaryData
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.i("BaseRepository", "fromJson empty list: data is {}, type=MonthlySummaryData")
                    return emptyList<Any>() as MonthlySummaryData
                }
            } else {
                if (data is JSONArray) {
                    val arrayString = data.toString()
                    return gsonFor(arrayString).fromJson(
                        arrayString,
                        object : TypeToken<MonthlySummaryData>() {}.type
                    )
                }
                if (data is String && data.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty list: data is blank string, type=MonthlySummaryData")
                    return emptyList<Any>() as MonthlySummaryData
                }
            }
        }

        // Empty "data" values are mapped to an empty map instead of being parsed
        if (Map::class.java.isAssignableFrom(MonthlySummaryData::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty map: data is null, type=MonthlySummaryData")
                return emptyMap<Any, Any>() as MonthlySummaryData
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.i("BaseRepository", "fromJson empty map: data is {}, type=MonthlySummaryData")
                    return emptyMap<Any, Any>() as MonthlySummaryData
                }
            } else if (data is String && data.isBlank()) {
                Logger.i("BaseRepository", "fromJson empty map: data is blank string, type=MonthlySummaryData")
                return emptyMap<Any, Any>() as MonthlySummaryData
            }
        }

        return Gson().fromJson<BaseResponse<MonthlySummaryData>>(
            jsonString,
            object : TypeToken<BaseResponse<MonthlySummaryData>>() {}.type
        ).data
    }

    /**
     * Sets kind and value as given, with no check that they match.
     */
    constructor(value: Any?, kind: Byte) {
        this.kind = kind
        this.value = value
    }

    constructor(path: String) {
        kind = 22
        // Kind 22 holds a File built from the path; the file is not opened or checked here.
        value = File(path)
    }

    constructor(target: h11) {
        kind = 19
        // Kind 19 holds the target only weakly, so it can be garbage collected while this object
        // lives.
        value = WeakReference(target)
    }

    constructor(builder: o90) {
        this.kind = 23
        val names = builder.a_4
        // Kind 23 copies the builder's names into a new array.
        value = names.toTypedArray()
    }

    constructor(view: View) {
        kind = 4
        // On API 30 and above, value is a pc2 with its c field set to the view; below that, it is
        // a nested instance of kind 3 wrapping the view.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = pc2(view, 3.toByte())
            controller.c = view
            value = controller
        } else {
            value = StudyDataRepository(view, 3.toByte())
        }
    }

    constructor(activity: LauncherActivity, kind: Byte) {
        this.kind = kind
        // Kind 6 picks dd2 on API 31 and above or h81 below, and calls o() before storing it;
        // every other kind picks bd2 or m30 by the same API level.
        when (kind.toInt()) {
            6 -> {
                val impl: h81 = if (Build.VERSION.SDK_INT >= 31) {
                    dd2(activity)
                } else {
                    h81(activity)
                }
                impl.o()
                value = impl
            }
            else -> value = if (Build.VERSION.SDK_INT >= 31) bd2(activity) else m30(activity)
        }
    }

    constructor(window: Window, view: View) {
        kind = 21
        // The nested instance built from the view has kind 4 and is passed to whichever wrapper
        // matches the API level.
        val keyboardController = StudyDataRepository(view)
        val sdk = Build.VERSION.SDK_INT
        // API 35 and above use xz2, 30 to 34 use wz2, and older versions use vz2.
        value = if (sdk >= 35) {
            xz2(window, keyboardController)
        } else if (sdk >= 30) {
            wz2(window, keyboardController)
        } else {
            vz2(window, keyboardController)
        }
    }

    /**
     * Kind 1 holds a pd1; a null array gives an empty pd1 of capacity 16.
     */
    constructor(values: LongArray?) {
        kind = 1
        val list: pd1
        if (values != null) {
            // The input is copied first, so later changes to the caller's array do not reach the
            // list.
            val copy = values.copyOf()
            list = pd1(copy.size)
            // New values are inserted at the list's current size b; a negative size throws.
            val index = list.b
            if (index < 0) {
                throw IndexOutOfBoundsException("")
            }
            if (copy.size != 0) {
                val newSize = copy.size + index
                var content = list.a
                // Grow the backing array by at least half its size when it is too small
                if (content.size < newSize) {
                    // For example, a backing array of 10 that needs 12 slots grows to max(12, 15)
                    // = 15.
                    content = content.copyOf(maxOf(newSize, content.size * 3 / 2))
                    list.a = content
                }
                val size = list.b
                if (index != size) {
                    // When inserting before the end, the existing elements from index to size move
                    // right by the number of new values.
                    content.copyInto(content, copy.size + index, index, size)
                }
                copy.copyInto(content, index, 0, copy.size)
                // The size grows by the number of values copied in.
                list.b += copy.size
            }
        } else {
            list = pd1(16)
        }
        this.value = list
    }
}
