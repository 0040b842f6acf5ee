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
import com.renvenia.tac.model.bean.study.ScheduleDate
import com.renvenia.tac.model.bean.study.TreeDatum
import com.renvenia.tac.model.bean.user.CountryResponse
import com.google.gson.reflect.TypeToken
import com.renvenia.tac.model.bean.study.QuestionStartList
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.model.bean.user.StudySystem
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import org.json.JSONException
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
import com.renvenia.tac.model.bean.study.InstitutionCountList
import com.renvenia.tac.model.bean.study.InstitutionModuleList
import com.renvenia.tac.model.bean.study.InstitutionPointList
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.coroutineScope
import com.renvenia.tac.model.bean.exam.InstitutionPaperSetsBean
import com.renvenia.tac.model.bean.medal.MedalItem
import com.renvenia.tac.model.bean.user.StudentRelation
import com.renvenia.tac.model.bean.user.UserAccount
import com.renvenia.tac.ui.institution.activity.InstitutionComboListActivity
import com.renvenia.tac.ui.user_center.activity.MedalDetailActivity
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import com.renvenia.tac.model.bean.user.InstitutionVerifyInfo
import com.renvenia.tac.model.bean.user.StudentInfoBean
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import android.util.Log
import com.renvenia.tac.model.bean.study.CheckAnswerData
import com.renvenia.tac.model.bean.user.BlackoutListData
import java.io.InputStream
import java.io.OutputStream
import com.renvenia.tac.model.bean.study.DailyAnswerStatsData
import com.renvenia.tac.model.bean.study.ExamDateData
import com.renvenia.tac.model.bean.study.ExamDatesV2
import com.renvenia.tac.model.bean.user.Country
import com.renvenia.tac.model.bean.user.ResponseData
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
import com.hyphenate.easeui.model.ImReplyData
import kotlin.text.isBlank
import android.os.Build
import android.view.Window
import com.renvenia.tac.LauncherActivity
import com.renvenia.tac.model.bean.settings.MyStudentListData
import com.renvenia.tac.model.bean.study.MonthlySummaryData
import com.renvenia.tac.model.bean.user.MyParentBean
import java.lang.ref.WeakReference
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleOwner
import okhttp3.Headers

/**
 * One class for every kind. The constructor used, and the kind byte where one is given, decide
 * what apiProvider holds; each member casts apiProvider to the type it needs.
 */
@OptIn(ExperimentalStdlibApi::class)
open class StudyDataRepository : RepositoryContract<InputStream>, ReadableSource, CallbackSink, SerializableSource, CloseableSource,
    StudyRepository, UserRepository, ApiService, RemoteDataSource, ContentRepository,
    AccessibilityActionHandler, Action, Provider, Listener, Callback,
    InstitutionClickListener, MedalClickListener, CollectSource,
    StudyApi, UserApi, StudyDataSource, UserDataSource, StreamWriter,
    SuccessListener, FailureListener, CanceledListener, CompletionListener, ResponseHandler,
    md2, m90, f1, fy0, ij1, ti1 {

    /**
     * Set by the constructor and never reassigned. constructor(kind) switches on it, and the other
     * forms fix it: 22 for a path, 19 for a lifecycle owner, 23 for headers, 4 for a view, 21 for
     * a window and view, 1 for a long array, 0 for the value-only and no-argument forms, and 6 for
     * LauncherActivity by default. No method here branches on it after construction; the runtime
     * type held in apiProvider alone decides which members can run.
     */
    @JvmField
    val kind: Byte

    /**
     * The one state field of every kind. Each member casts it to the type it needs, and the cast
     * throws on null or on any other type:
     * - the schedule, school and section-tree fetches need a ServiceRepository;
     * - Holds either an ApiClientProvider, for the fetch calls, or a View, for hideKeyboard. The
     *   fetch methods cast it without a null check, so a null or a value of another type throws
     *   there.
     * - Holds the API client provider, the name/value pairs or the zip target, depending on use.
     * - Holds the API client provider for the requests and the byte array pool for stream writing.
     * - 请求时为 ApiClientProvider；作为失败回调时为 CountDownLatch
     * - 视用途持有 ApiClientProvider 或 CountDownLatch
     */
    @JvmField
    var apiProvider: Any? = null

    /** apiProvider under the name ServiceRepository reads (it holds the ServiceRepository for kinds 11 and 15). */
    val repository: Any?
        get() = apiProvider

    /**
     * Builds the stored value from the kind alone. Any kind not listed, such as 0, 1 or 3, gets a
     * RepositoryCallback that is handed this instance, so the callback and the repository refer to
     * each other. Kind 14 adds nothing and leaves apiProvider null. On such an instance every
     * member that casts apiProvider to a non-null type throws, while hideKeyboard does nothing.
     */
    constructor(kind: Byte) {
        this.kind = kind
        // The kind selects which value this instance holds
        when (kind.toInt()) {
            // Kind 2 starts from StateHolder.INITIAL inside an AtomicReference, which lets several
            // threads read and replace the state atomically.
            2 -> apiProvider = AtomicReference(StateHolder.INITIAL)
            // Kinds 7 and 8 differ only in the number passed to AppLog, 19 for kind 7 and 20 for
            // kind 8.
            7 -> apiProvider = AppLog(19)
            8 -> apiProvider = AppLog(20)
            // Kind 9 stores a list of seven zeroed MonthlyRecentStat entries, one per calendar
            // day, so all seven days are present before any counts are set.
            9 -> {
                // One empty entry for each of the last seven days, oldest first
                val list = ArrayList<MonthlyRecentStat>(7)
                // The offset is 6 - i, so i = 0 gives today minus six days, i = 3 gives today
                // minus three, and i = 6 gives today. The list runs from oldest to newest and
                // always ends on the current day.
                for (i in 0 until 7) {
                    // LocalDate.now() reads the device clock in the default time zone on each
                    // pass. toString gives the ISO yyyy-MM-dd form, which becomes the date field
                    // of each entry.
                    val date = LocalDate.now().minusDays((6 - i).toLong()).toString()
                    // Only the date varies between entries; the four numeric fields all start at
                    // 0.
                    list.add(MonthlyRecentStat(0, 0, date, 0, 0))
                }
                // The ArrayList itself becomes the stored value. It was created with capacity 7,
                // so it holds exactly the seven placeholders without growing.
                apiProvider = list
            }
            // Nothing is assigned for kind 14, so apiProvider keeps its null initial value.
            14 -> {
            }
            // Kind 24 holds a latch with count 1. onSuccess and onFailure each count it down, so
            // whichever callback arrives first releases any thread waiting on it. A second
            // countDown at zero leaves the latch open and changes nothing.
            24 -> apiProvider = CountDownLatch(1)
            else -> apiProvider = RepositoryCallback(this)
        }
    }

    /**
     * Stores the value unchanged under the given kind, with no check that its type suits the
     * members that will cast it. A mismatch shows up only later, as a cast failure inside the
     * member that is called. For example, StudyDataRepository(view, 3) gives an instance whose
     * hideKeyboard works.
     */
    constructor(value: Any?, kind: Byte) {
        this.kind = kind
        this.apiProvider = value
    }

    /**
     * Kind 22 keeps the path as a File, which zipFiles later casts back and writes the archive to.
     * Nothing is created on disk here; the directory and the file appear only when zipFiles runs.
     */
    constructor(path: String) {
        kind = 22
        apiProvider = File(path)
    }

    /**
     * Kind 19 holds the owner only through a WeakReference, so this instance does not keep the
     * lifecycle owner from being garbage-collected. Any reader of the reference must cope with
     * get() returning null.
     */
    constructor(target: LifecycleOwner) {
        kind = 19
        apiProvider = WeakReference(target)
    }

    /**
     * Kind 23 flattens the built headers into one array that alternates name and value, which is
     * the layout findValue walks from the end. A repeated name stays as separate pairs, in their
     * original order.
     */
    constructor(builder: Headers.Builder) {
        this.kind = 23
        // Each header arrives as a (name, value) pair and becomes a two-element list, so the
        // result always has even length. For "Accept: a" and "X: b" the array is ["Accept", "a",
        // "X", "b"].
        val names = builder.build().flatMap { listOf(it.first, it.second) }
        apiProvider = names.toTypedArray()
    }

    constructor(view: View) {
        kind = 4
        // On API 30 and above, value is a SoftInputHider with its rootView set to the view; below that, it is
        // a nested instance of kind 3 wrapping the view.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = SoftInputHider(view, 3.toByte())
            controller.rootView = view
            apiProvider = controller
        } else {
            // Below API 30 the nested kind-3 instance holds the view itself, which is the type
            // hideKeyboard casts apiProvider to.
            apiProvider = StudyDataRepository(view, 3.toByte())
        }
    }

    constructor(activity: LauncherActivity, kind: Byte) {
        this.kind = kind
        // Kind 6 picks SplashScreenController on API 31 and above or SplashScreenBase below, and
        // calls o() before storing it; every other kind picks the splash view provider by the same
        // API level.
        when (kind.toInt()) {
            6 -> {
                // impl is typed as SplashScreenBase, so SplashScreenController must be a subtype
                // of it for this branch to compile. API 31 and above takes the controller; lower
                // levels take the base class.
                val impl: SplashScreenBase = if (Build.VERSION.SDK_INT >= 31) {
                    SplashScreenController(activity)
                } else {
                    SplashScreenBase(activity)
                }
                impl.o()
                // The controller is stored only after o() returns. If o() throws, construction
                // fails and no instance is created.
                apiProvider = impl
            }
            else -> apiProvider = if (Build.VERSION.SDK_INT >= 31) SplashPlatformView(activity) else TypedHolder(activity)
        }
    }

    constructor(window: Window, view: View) {
        kind = 21
        // WindowInsetsControllerCompat builds the keyboard controller from the view and picks the
        // wrapper that matches the API level: 35 and above, 30 to 34, or older versions.
        apiProvider = WindowInsetsControllerCompat(window, view)
    }

    /**
     * Kind 1 wraps the given longs in a pd1. A null array gives pd1(16) with nothing copied.
     * Otherwise the values are copied first, so later writes to the caller's array do not reach
     * the stored object.
     */
    constructor(values: LongArray?) {
        kind = 1
        val list: pd1
        if (values != null) {
            val copy = values.copyOf()
            // The count of values is passed as the constructor argument; for [4, 5, 6] the call is
            // pd1(3).
            list = pd1(copy.size)
            val index = list.b
            // A negative list.b is rejected with IndexOutOfBoundsException before anything is
            // written.
            if (index < 0) {
                throw IndexOutOfBoundsException("")
            }
            // An empty array skips all copying and leaves the pd1 as its constructor built it.
            if (copy.size != 0) {
                // newSize is copy.size + index; with three values and index 0 it is 3.
                val newSize = copy.size + index
                var content = list.a
                // Grow the backing array by at least half its size when it is too small
                if (content.size < newSize) {
                    // Grows to the larger of newSize and one and a half times the current length,
                    // using integer division. Length 4 with newSize 5 becomes max(5, 6) = 6, and
                    // length 2 with newSize 3 becomes max(3, 3) = 3. LongArray.copyOf fills the
                    // new slots with 0.
                    content = content.copyOf(maxOf(newSize, content.size * 3 / 2))
                    // copyOf returns a new array, so it must be written back to list.a; without
                    // this the values would land in a copy that nothing keeps.
                    list.a = content
                }
                val size = list.b
                if (index != size) {
                    content.copyInto(content, copy.size + index, index, size)
                }
                // The values go into list.a starting at index, and then list.b rises by their
                // count. For [4, 5, 6] at index 0, positions 0 to 2 hold 4, 5 and 6, and b grows
                // by 3.
                copy.copyInto(content, index, 0, copy.size)
                list.b += copy.size
            }
        } else {
            // With no values, the pd1 gets 16 as its argument and nothing is inserted.
            list = pd1(16)
        }
        this.apiProvider = list
    }

    /**
     * Holds the given value with kind 0; the calls that cast apiProvider decide its type.
     */
    constructor(apiProvider: Any?) : this(apiProvider, 0)

    /**
     * Kind 0 with a null apiProvider. Because the field is a public var, a value must be assigned
     * before any member that casts it is called; until then those members throw, while
     * hideKeyboard does nothing.
     */
    constructor() : this(null, 0)

    /**
     * LauncherActivity's splash screen: kind 6 installs it and keeps it in apiProvider.
     */
    constructor(activity: LauncherActivity) : this(activity, 6)

    /**
     * apiProvider must be a ClientProvider. Sends question_id with GET to the question-detail
     * path; the fourth argument, true, is the same flag most fetches here pass. The reply is then
     * unpacked in order: encrypted payload, empty or array data when QuestionData is a collection
     * type, and finally the BaseResponse envelope.
     */
    suspend fun getQuestionDetail(questionId: Int): QuestionData? {
        val client = (apiProvider as ClientProvider).client()
        val response: String = client.request(
            "/api/v1/questions/detail",
            mapOf("question_id" to questionId),
            emptyMap(),
            true,
            HttpVerb.GET
        )
        // The JSONObject constructor throws JSONException when the reply is not a JSON object, for
        // example an HTML error page or a bare array, so such a reply surfaces as an exception
        // from this suspend call.
        val json = JSONObject(response)
        // An encrypted response carries the payload itself in "data"
        if (json.has("encrypted") && json.get("encrypted") is Boolean && json.getBoolean("encrypted")) {
            // Reached only when the encrypted flag is a JSON boolean true. A string "true" or a
            // number 1 fails the is Boolean test, and the reply is treated as a plain envelope
            // instead.
            val decryptedData = RepositoryUtils.decryptField(json, "data")
            // Only the length of the text is logged, never its content; a null result logs
            // "length=null".
            AppLog.info("BaseRepository", "decryptedData: length=${decryptedData?.length}")
            // The text from the data field is parsed as a bare QuestionData with the first type
            // holder, not as an envelope, because it is the content of data rather than a whole
            // reply.
            return JsonMapper().fromJson(
                decryptedData,
                `StudyApiImpl$getQuestionDetail$$inlined$get$app$1`().type
            ) as QuestionData?
        }
        // Runs only when QuestionData implements List. Missing, JSON null, {} and whitespace-only
        // data then give an empty list, and array data is parsed by itself. A non-empty object, or
        // any other value, falls through to the later steps.
        if (List::class.java.isAssignableFrom(QuestionData::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.info("BaseRepository", "fromJson empty list: data is null, type=QuestionData")
                return emptyList<Any>() as QuestionData
            }
            if (data is JSONObject) {
                // An object counts as empty only with zero keys; {"id": 1} falls through to the
                // envelope parse.
                if (data.length() == 0) {
                    AppLog.info("BaseRepository", "fromJson empty list: data is {}, type=QuestionData")
                    return emptyList<Any>() as QuestionData
                }
            } else {
                if (data is JSONArray) {
                    // The array is serialized back to text, and that same text goes both to
                    // RepositoryUtils.mapperFor and to fromJson, with the second type holder.
                    val arrayJson = data.toString()
                    return RepositoryUtils.mapperFor(arrayJson).fromJson(
                        arrayJson,
                        `StudyApiImpl$getQuestionDetail$$inlined$get$app$2`().type
                    ) as QuestionData?
                }
                // isBlank is true for "" and for whitespace such as "   "; both mean no data here.
                if (data is String && data.isBlank()) {
                    AppLog.info("BaseRepository", "fromJson empty list: data is blank string, type=QuestionData")
                    return emptyList<Any>() as QuestionData
                }
            }
        }
        // Runs only when QuestionData implements Map. The empty cases match the list step, but an
        // array gets no special handling here and goes on to the envelope parse.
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
        // Every reply that no earlier step returned ends here: the whole text is parsed as
        // BaseResponse<QuestionData> with the third type holder, and its data field is returned.
        return (JsonMapper().fromJson(
            response,
            `StudyApiImpl$getQuestionDetail$$inlined$get$app$3`().type
        ) as BaseResponse<QuestionData>).data
    }

    /**
     * Same request and unpacking steps as getQuestionDetail, with moduleIds sent as the single
     * module_ids string. The result type is a map from String to Int.
     */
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
            AppLog.info("BaseRepository", "decryptedData: length=${decryptedData?.length}")
            // The decrypted text is parsed directly as the map, using the first type holder that
            // belongs to this endpoint.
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
        // Map is assignable from Map, so every plain reply passes these checks. {"data": null},
        // {"data": {}} and {"data": " "} each return emptyMap(), while a non-empty object or an
        // array goes on to the envelope parse.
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
        // The fallback parses the whole reply as BaseResponse<Map<String, Int>> and returns its
        // data field.
        return (JsonMapper().fromJson(
            response,
            `StudyApiImpl$getQuestionStartCount$$inlined$get$app$3`().type
        ) as BaseResponse<Map<String, Int>>).data
    }

    /**
     * Sends topicIds as the single topic_id parameter to the topic path with GET, and unpacks the
     * reply with the same three steps and this endpoint's three type holders.
     */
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
            AppLog.info("BaseRepository", "decryptedData: length=${decryptedData?.length}")
            // Decrypted data is parsed as a bare QuestionDatum, with no envelope around it.
            return JsonMapper().fromJson(
                decryptedData,
                `StudyApiImpl$getQuestionsThroughTopicData$$inlined$get$app$1`().type
            ) as QuestionDatum?
        }
        // Active only if QuestionDatum implements List; otherwise these empty-data checks are
        // skipped entirely.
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
        // Active only if QuestionDatum implements Map; an array data value is not handled here.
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
        // The fallback parses the whole reply as BaseResponse<QuestionDatum> and returns its data.
        return (JsonMapper().fromJson(
            response,
            `StudyApiImpl$getQuestionsThroughTopicData$$inlined$get$app$3`().type
        ) as BaseResponse<QuestionDatum>).data
    }

    // Fetches schedule dates, schools and section trees. A response may carry its data
    // encrypted; such data is decrypted before it is parsed into the result type.
    override suspend fun getScheduleDate(date: String?, userId: String?): List<ScheduleDate> {
        // The ServiceRepository's requestHelper performs this request and the other schedule,
        // school and tree fetches.
        val requestHelper = (apiProvider as ServiceRepository).requestHelper()
        val path = "/api/v1/schedule/get_schedules_by_date"
        // A null userId is sent as an empty string, while a null date stays null in the map. For
        // date null and userId null, the parameters are date = null and user_id = "".
        val data: Map<String, Any?> = mapOf("date" to date, "user_id" to (userId ?: ""))
        // Only this fetch sends explicit headers; both are set to application/json.
        val headers: Map<String, String> = mapOf("Accept" to "application/json", "Content" to "application/json")
        
        val requiresToken = true

        val client = requestHelper
        // The verb comes from the last argument, here GET, and the fourth argument passes true as
        // requiresToken.
        val response = client.postWithContext(path, data, headers, requiresToken, HttpMethod.GET)
        
        // Check if response is encrypted and decrypt if needed
        // Parse JSON to check for encrypted flag
        val jsonObject = JSONObject(response)
        val hasEncryptedFlag = jsonObject.has("encrypted")
        val encryptedValue = if (hasEncryptedFlag) {
            jsonObject.get("encrypted")
        } else null
        // The is Boolean test smart-casts encryptedValue, so isEncrypted is true only for a JSON
        // boolean true. A missing key gives null and therefore false.
        val isEncrypted = encryptedValue != null && encryptedValue is Boolean && encryptedValue
        
        if (isEncrypted) {
            // Extract and decrypt the data field
            val decryptedData = CommonUtils2.getJsonStringValue(jsonObject, "data")
            Logger3.info("BaseRepository", "decryptedData: length=${decryptedData?.length}")
            
            // Parse the decrypted data based on target type
            return ip0().d(decryptedData, object : TypeToken<List<ScheduleDate>>() {}.type)
        }

        // Empty or array-shaped data for a list result
        if (List::class.java.isAssignableFrom(List::class.java)) {
            // List is assignable from List, so every plain reply passes this step. {"data": null},
            // {"data": {}} and {"data": ""} give an empty list, {"data": [ ... ]} is parsed from
            // the array text, and a non-empty object goes on to the envelope parse.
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
                    // The array is serialized back to text; JsonUtils.mapperFor receives that
                    // text, and the result parses it as List<ScheduleDate>.
                    val arrayJson = dataValue.toString()
                    return JsonUtils.mapperFor(arrayJson)
                        .d(arrayJson, object : TypeToken<List<ScheduleDate>>() {}.type)
                }
                if (dataValue is String && dataValue.isBlank()) {
                    Logger3.info("BaseRepository", "fromJson empty list: data is blank string, type=List")
                    return emptyList()
                }
            }
        }

        // Empty data for a map result; a list result never takes this branch
        if (Map::class.java.isAssignableFrom(List::class.java)) {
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
        // Only a reply whose data is a non-empty object, or a value that is neither a string, an
        // array nor an object, reaches here. The whole text is parsed as the envelope, and its
        // data is returned as is.
        return baseResponse.data
    }

    /**
     * Sends no parameters and no headers, with GET, through the ServiceRepository's requestHelper.
     * The reply is unpacked exactly as in getScheduleDate, with CountryResponse as the element
     * type.
     */
    override suspend fun getSchools(): List<CountryResponse> {
        val requestHelper = (apiProvider as ServiceRepository).requestHelper()
        val path = "/api/v1/base-data/schools"
        val data: Map<String, Any?> = emptyMap()
        val headers: Map<String, String> = emptyMap()
        
        val requiresToken = true

        val client = requestHelper
        val response = client.postWithContext(path, data, headers, requiresToken, HttpMethod.GET)
        
        // Check if response is encrypted and decrypt if needed
        // Parse JSON to check for encrypted flag
        val jsonObject = JSONObject(response)
        val hasEncryptedFlag = jsonObject.has("encrypted")
        val encryptedValue = if (hasEncryptedFlag) {
            jsonObject.get("encrypted")
        } else null
        val isEncrypted = encryptedValue != null && encryptedValue is Boolean && encryptedValue
        
        if (isEncrypted) {
            // Extract and decrypt the data field
            val decryptedData = CommonUtils2.getJsonStringValue(jsonObject, "data")
            Logger3.info("BaseRepository", "decryptedData: length=${decryptedData?.length}")
            
            // Parse the decrypted data based on target type
            return ip0().d(decryptedData, object : TypeToken<List<CountryResponse>>() {}.type)
        }

        // Empty or array-shaped data for a list result
        if (List::class.java.isAssignableFrom(List::class.java)) {
            // Every plain reply passes here: null, {} and blank data give an empty list, and an
            // array is parsed on its own.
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
                    return JsonUtils.mapperFor(arrayJson)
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
        // The fallback returns the data of BaseResponse<List<CountryResponse>>.
        return baseResponse.data
    }

    /**
     * ParamUtils.paramMap builds the parameters from moduleId and the module_id key. The two tree
     * fetches differ only in path: this one uses the sections path, and getSectionsTreeNotLogin
     * the base-data path; both pass true for requiresToken.
     */
    override suspend fun getSectionsTreeLoggedIn(moduleId: Int): List<TreeDatum> {
        val requestHelper = (apiProvider as ServiceRepository).requestHelper()
        val path = "/api/v1/sections/tree"
        val data = ParamUtils.paramMap(moduleId, "module_id")
        val headers: Map<String, String> = emptyMap()
        
        val requiresToken = true

        val client = requestHelper
        val response = client.postWithContext(path, data, headers, requiresToken, HttpMethod.GET)
        
        // Check if response is encrypted and decrypt if needed
        // Parse JSON to check for encrypted flag
        val jsonObject = JSONObject(response)
        val hasEncryptedFlag = jsonObject.has("encrypted")
        val encryptedValue = if (hasEncryptedFlag) {
            jsonObject.get("encrypted")
        } else null
        val isEncrypted = encryptedValue != null && encryptedValue is Boolean && encryptedValue
        
        if (isEncrypted) {
            // Extract and decrypt the data field
            val decryptedData = CommonUtils2.getJsonStringValue(jsonObject, "data")
            Logger3.info("BaseRepository", "decryptedData: length=${decryptedData?.length}")
            
            // Parse the decrypted data based on target type
            return ip0().d(decryptedData, object : TypeToken<List<TreeDatum>>() {}.type)
        }

        // Empty or array-shaped data for a list result
        if (List::class.java.isAssignableFrom(List::class.java)) {
            // Every plain reply passes here; for example, {"data": []} is parsed from the text
            // "[]", and {"data": {}} returns an empty list.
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
                    return JsonUtils.mapperFor(arrayJson)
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
        // The fallback returns the data of BaseResponse<List<TreeDatum>>.
        return baseResponse.data
    }

    /**
     * Same parameters and unpacking as getSectionsTreeLoggedIn, but sent to the base-data tree
     * path.
     */
    override suspend fun getSectionsTreeNotLogin(moduleId: Int): List<TreeDatum> {
        val requestHelper = (apiProvider as ServiceRepository).requestHelper()
        val path = "/api/v1/base-data/sections/tree"
        val data = ParamUtils.paramMap(moduleId, "module_id")
        val headers: Map<String, String> = emptyMap()
        
        val requiresToken = true

        val client = requestHelper
        val response = client.postWithContext(path, data, headers, requiresToken, HttpMethod.GET)
        
        // Check if response is encrypted and decrypt if needed
        // Parse JSON to check for encrypted flag
        val jsonObject = JSONObject(response)
        val hasEncryptedFlag = jsonObject.has("encrypted")
        val encryptedValue = if (hasEncryptedFlag) {
            jsonObject.get("encrypted")
        } else null
        val isEncrypted = encryptedValue != null && encryptedValue is Boolean && encryptedValue
        
        if (isEncrypted) {
            // Extract and decrypt the data field
            val decryptedData = CommonUtils2.getJsonStringValue(jsonObject, "data")
            Logger3.info("BaseRepository", "decryptedData: length=${decryptedData?.length}")
            
            // Parse the decrypted data based on target type
            return ip0().d(decryptedData, object : TypeToken<List<TreeDatum>>() {}.type)
        }

        // Empty or array-shaped data for a list result
        if (List::class.java.isAssignableFrom(List::class.java)) {
            // Every plain reply passes here, with the same empty and array handling as the
            // logged-in tree fetch.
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
                    return JsonUtils.mapperFor(arrayJson)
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
        // The fallback returns the data of BaseResponse<List<TreeDatum>>.
        return baseResponse.data
    }

    // Study and user API calls: each request goes through the API client, and the JSON reply
    // is either decrypted or unpacked from its "data" field.
    override suspend fun getStarredQuestionsByModule(moduleId: Int, page: Int, perPage: Int): QuestionStartList? {
        // apiProvider must be a ServiceProvider for this fetch and the next three; its getClient
        // supplies the client.
        val apiClient = (apiProvider as ServiceProvider).getClient()
        val requestParams = mapOf<String, Any?>(
            "module_id" to moduleId,
            "page" to page,
            "per_page" to perPage
        )
        val headers = emptyMap<String, String>()
        val httpClient = apiClient
        // module_id, page and per_page go out as Ints with POST; the other three ServiceProvider
        // fetches use GET.
        val response = httpClient.postWithContext("/api/v1/questions/question-star-module", requestParams, headers, true, HttpMethod.POST)
        
        // 先解析完整的响应对象，然后解密
        val jsonResponse = org.json.JSONObject(response)
        if (jsonResponse.has("encrypted") && jsonResponse.get("encrypted") is Boolean && jsonResponse.getBoolean("encrypted")) {
            // The encrypted-reply step reads the data field through getJsonStringValue, and the !!
            // below throws NullPointerException if that returns null.
            val encryptedData = getJsonStringValue(jsonResponse, "data")
            val tag = LogTags.tags
            Logger3.i("BaseRepository", "decryptedData: length=${encryptedData?.length}")
            // The text is parsed straight into QuestionStartList, with no envelope around it.
            return ip0().d<QuestionStartList>(encryptedData!!, object : TypeToken<QuestionStartList>() {}.type)
        } else {
            // Used only when QuestionStartList implements List. Here the checks sit in one when,
            // tested in order: null, blank string, empty object, array, and then the envelope
            // parse as the else branch.
            if (List::class.java.isAssignableFrom(
                    QuestionStartList::class.java
                )
            ) {
                @Suppress("UNCHECKED_CAST")
                val listType = object : TypeToken<BaseResponse<QuestionStartList>?>() {}.type
                
                // 处理空数据字段的情况
                val dataField = jsonResponse.opt("data")
                // For {"data": []} the array branch parses "[]". For {"data": {"total": 3}} none
                // of the first four match, so the else branch parses the whole reply.
                return when {
                    dataField == null || dataField == org.json.JSONObject.NULL -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty list: data is null, type=QuestionStartList")
                        emptyList<Any>() as QuestionStartList
                    }
                    dataField is String && dataField.isBlank() -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty list: data is blank string, type=QuestionStartList")
                        emptyList<Any>() as QuestionStartList
                    }
                    dataField is org.json.JSONObject && dataField.length() == 0 -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty list: data is {}, type=QuestionStartList")
                        emptyList<Any>() as QuestionStartList
                    }
                    dataField is JSONArray -> {
                        // data 为数组时直接解析
                        val arrayJson = dataField.toString()
                        // JsonUtils.createConverter receives the array text, and its d call parses
                        // that text as QuestionStartList.
                        JsonUtils.createConverter(arrayJson).d<QuestionStartList>(arrayJson, object : TypeToken<QuestionStartList>() {}.type)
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
                // Used only when QuestionStartList implements Map. It has no array case, so array
                // data reaches the envelope parse in the else branch.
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
                // When QuestionStartList is neither a List nor a Map, the reply goes straight to
                // the envelope parse without any empty-data checks.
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
     * Sends no parameters, with GET, to the study-systems path and returns the systems as a list.
     */
    override suspend fun getStudySystems(): List<StudySystem>? {
        val apiClient = (apiProvider as ServiceProvider).getClient()
        val requestParams = emptyMap<String, Any?>()
        val headers = emptyMap<String, String>()
        val httpClient = apiClient
        val response = httpClient.postWithContext("/api/v1/base-data/study-systems-v2", requestParams, headers, true, HttpMethod.GET)
        
        // 先解析完整的响应对象，然后解密
        val jsonResponse = org.json.JSONObject(response)
        if (jsonResponse.has("encrypted") && jsonResponse.get("encrypted") is Boolean && jsonResponse.getBoolean("encrypted")) {
            val encryptedData = getJsonStringValue(jsonResponse, "data")
            val tag = LogTags.tags
            Logger3.i("BaseRepository", "decryptedData: length=${encryptedData?.length}")
            // Decrypted data is parsed directly as List<StudySystem>; !! throws if the helper
            // returned null.
            return ip0().d<List<StudySystem>>(encryptedData!!, object : TypeToken<List<StudySystem>>() {}.type)
        } else {
            // MutableList and List map to the same java.util.List class on the JVM, so this test
            // is true and every plain reply takes the list branch.
            if (MutableList::class.java.isAssignableFrom(
                    List::class.java
                )
            ) {
                @Suppress("UNCHECKED_CAST")
                val listType = object : TypeToken<BaseResponse<List<StudySystem>>?>() {}.type
                
                // 处理空数据字段的情况
                val dataField = jsonResponse.opt("data")
                // Null, blank or {} data give emptyList(). Array data is parsed from its own text.
                // Any other data is read from the whole reply as BaseResponse<List<StudySystem>>.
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
                    dataField is org.json.JSONObject && dataField.length() == 0 -> {
                        val tag = LogTags.tags
                        Logger3.i("BaseRepository", "fromJson empty list: data is {}, type=List")
                        emptyList<StudySystem>()
                    }
                    dataField is JSONArray -> {
                        // data 为数组时直接解析
                        val arrayJson = dataField.toString()
                        // The converter from JsonUtils.createConverter receives the array text and
                        // parses it as List<StudySystem>.
                        JsonUtils.createConverter(arrayJson).d<List<StudySystem>>(arrayJson, object : TypeToken<List<StudySystem>>() {}.type)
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
     * Sends is_exam as the string "1", not as a number, with GET to the modules-all path.
     */
    override suspend fun getSubjectsForExam(): SystemSubjectsResponse? {
        val apiClient = (apiProvider as ServiceProvider).getClient()
        val requestParams = mapOf("is_exam" to "1")
        val headers = emptyMap<String, String>()
        val httpClient = apiClient
        val response = httpClient.postWithContext("/api/v1/base-data/modules-all", requestParams, headers, true, HttpMethod.GET)
        
        // 先解析完整的响应对象，然后解密
        val jsonResponse = org.json.JSONObject(response)
        if (jsonResponse.has("encrypted") && jsonResponse.get("encrypted") is Boolean && jsonResponse.getBoolean("encrypted")) {
            val encryptedData = getJsonStringValue(jsonResponse, "data")
            val tag = LogTags.tags
            Logger3.i("BaseRepository", "decryptedData: length=${encryptedData?.length}")
            // Decrypted data is parsed as a bare SystemSubjectsResponse.
            return ip0().d<SystemSubjectsResponse>(encryptedData!!, object : TypeToken<SystemSubjectsResponse>() {}.type)
        } else {
            // Used only when SystemSubjectsResponse implements List; the when checks null, blank,
            // empty object and array, in that order.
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
                    dataField is JSONArray -> {
                        // data 为数组时直接解析
                        val arrayJson = dataField.toString()
                        JsonUtils.createConverter(arrayJson).d<SystemSubjectsResponse>(arrayJson, object : TypeToken<SystemSubjectsResponse>() {}.type)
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
                // Used only when SystemSubjectsResponse implements Map; array data is left to the
                // envelope parse.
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
                // For a plain object type, the reply is parsed directly as
                // BaseResponse<SystemSubjectsResponse> and its data is returned.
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
     * Sends user_id with GET to the modules-with-stats path.
     */
    override suspend fun getModulesWithStats(userId: String): List<SubjectBean>? {
        val apiClient = (apiProvider as ServiceProvider).getClient()
        val requestParams = mapOf<String, Any?>("user_id" to userId)
        val headers = emptyMap<String, String>()
        val httpClient = apiClient
        val response = httpClient.postWithContext("/api/v1/base-data/modules-with-stats", requestParams, headers, true, HttpMethod.GET)
        
        // 先解析完整的响应对象，然后解密
        val jsonResponse = org.json.JSONObject(response)
        if (jsonResponse.has("encrypted") && jsonResponse.get("encrypted") is Boolean && jsonResponse.getBoolean("encrypted")) {
            val encryptedData = getJsonStringValue(jsonResponse, "data")
            val tag = LogTags.tags
            Logger3.i("BaseRepository", "decryptedData: length=${encryptedData?.length}")
            // Decrypted data is parsed directly as List<SubjectBean>.
            return ip0().d<List<SubjectBean>>(encryptedData!!, object : TypeToken<List<SubjectBean>>() {}.type)
        } else {
            // As in getStudySystems, the List test is true on the JVM, so plain replies take this
            // branch.
            if (MutableList::class.java.isAssignableFrom(
                    List::class.java
                )
            ) {
                @Suppress("UNCHECKED_CAST")
                val listType = object : TypeToken<BaseResponse<List<SubjectBean>>?>() {}.type
                
                // 处理空数据字段的情况
                val dataField = jsonResponse.opt("data")
                // Null, blank or {} data give an empty list; an array is parsed from its text; any
                // other value falls back to the envelope.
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
                        JsonUtils.createConverter(arrayJson).d<List<SubjectBean>>(arrayJson, object : TypeToken<List<SubjectBean>>() {}.type)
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

    // Repository calls that fetch system subjects, user info and weekly records, and the
    // keyboard hiding.
    suspend fun fetchSystemSubjects(sceneType: String): Any? {
        // apiProvider must be an ApiClientProvider for this fetch and the next two.
        val client = apiProvider as ApiClientProvider

        // run is inline, so each return inside the block leaves fetchSystemSubjects itself. Only
        // when no return fires does the block's last expression, the envelope data, become result.
        val result = run {
            val api = client.getClient()

            // Uses the same modules-all path as getSubjectsForExam, but sends scene_type instead
            // of is_exam.
            val params = mapOf(
                "scene_type" to sceneType
            )

            // executeRequest is called with named arguments: no extra headers, isEnc true and GET.
            val bodyStr = api.executeRequest(
                url = "/api/v1/base-data/modules-all",
                params = params,
                requestHeaders = emptyMap(),
                isEnc = true,
                method = HttpMethod.GET
            )

            val jsonObject = JSONObject(bodyStr)

            if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
                val dataStr = JsonUtils.getJsonStringValue(jsonObject, "data")
                Logger.i("BaseRepository", "decryptedData: length=${dataStr?.length}")
                // Reached only for a boolean true encrypted flag; the data text is parsed as
                // SystemSubjectsResponse with the first type holder of the not-logged-in subject
                // list.
                return JsonConverter().fromJson<SystemSubjectsResponse>(dataStr, `StudyApiImpl$getSubjectListNotLogin$$inlined$get$app$1`().getType())
            }

            // Missing, empty or blank data becomes an empty collection when the target type is one
            if (List::class.java.isAssignableFrom(SystemSubjectsResponse::class.java)) {
                val data = jsonObject.opt("data")
                if (data == null || data == JSONObject.NULL) {
                    Logger.i("BaseRepository", "fromJson empty list: data is null, type=SystemSubjectsResponse")
                    return emptyList<Any>() as SystemSubjectsResponse
                }
                if (data is JSONObject) {
                    if (data.length() == 0) {
                        Logger.i("BaseRepository", "fromJson empty list: data is {}, type=SystemSubjectsResponse")
                        return emptyList<Any>() as SystemSubjectsResponse
                    }
                } else {
                    if (data is JSONArray) {
                        val arrayStr = data.toString()
                        // The array is serialized back to text, and JsonUtils.createConverter
                        // receives it before parsing with the second type holder.
                        return JsonUtils.createConverter(arrayStr).fromJson<SystemSubjectsResponse>(arrayStr, `StudyApiImpl$getSubjectListNotLogin$$inlined$get$app$2`().getType())
                    }
                    if (data is String && data.isBlank()) {
                        Logger.i("BaseRepository", "fromJson empty list: data is blank string, type=SystemSubjectsResponse")
                        return emptyList<Any>() as SystemSubjectsResponse
                    }
                }
            }
            // Active only if SystemSubjectsResponse implements Map; an array is not handled here.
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

            // The block's value, and so the method's result: data from the envelope parsed with
            // the third type holder.
            JsonConverter().fromJson<BaseResponse<SystemSubjectsResponse>>(bodyStr, `StudyApiImpl$getSubjectListNotLogin$$inlined$get$app$3`().getType()).data
        }
        return result
    }

    /**
     * Declared to return Any?, so callers must cast the result; on the usual path it is the
     * UserInfoBean taken from data.
     */
    suspend fun fetchUserInfo(
        userId: String
    ): Any? {
        val client = apiProvider as ApiClientProvider

        val result = run {
            val api = client.getClient()

            val params = mapOf(
                "user_id" to userId
            )

            // Sends user_id with POST to the contacts-detail path, with no extra headers and isEnc
            // set to true.
            val bodyStr = api.executeRequest(
                url = "/api/v1/user/contacts/detail",
                params = params,
                requestHeaders = emptyMap(),
                isEnc = true,
                method = HttpMethod.POST
            )

            val jsonObject = JSONObject(bodyStr)

            if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
                val dataStr = JsonUtils.getJsonStringValue(jsonObject, "data")
                Logger.i("BaseRepository", "decryptedData: length=${dataStr?.length}")
                // The decrypted text is parsed as a bare UserInfoBean.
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

            // The envelope data, parsed with the third getUserInfo type holder, becomes result.
            JsonConverter().fromJson<BaseResponse<UserInfoBean>>(bodyStr, `UserApiImpl$getUserInfo$$inlined$post$app$3`().getType()).data
        }
        return result
    }

    /**
     * Sends user_id and the Int week_offset with GET. The result is untyped and holds the list of
     * weekly records.
     */
    override suspend fun fetchWeeklyRecords(userId: String, weekOffset: Int): Any? {
        val client = apiProvider as ApiClientProvider

        val result = run {
            val api = client.getClient()

            val params = mapOf(
                "user_id" to userId,
                "week_offset" to weekOffset
            )

            val bodyStr = api.executeRequest(
                url = "/api/v1/study/user/weekly-records",
                params = params,
                requestHeaders = emptyMap(),
                isEnc = true,
                method = HttpMethod.GET
            )

            val jsonObject = JSONObject(bodyStr)

            if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
                val dataStr = JsonUtils.getJsonStringValue(jsonObject, "data")
                Logger.i("BaseRepository", "decryptedData: length=${dataStr?.length}")
                // Decrypted data is parsed as List<*> with the first weekly-records type holder.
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

            // Reached for a non-empty object or another non-array value; the envelope is parsed
            // and its data returned.
            JsonConverter().fromJson<BaseResponse<List<*>>>(bodyStr, `StudyApiImpl$getWeeklyRecords$$inlined$get$app$3`().getType()).data
        }
        return result
    }

    /**
     * Works when apiProvider is a View or null. On null, the ?.let skips everything. Any other
     * type makes the as View? cast throw ClassCastException. A detached view has a null window
     * token, and hideSoftInputFromWindow then hides nothing.
     */
    open fun hideKeyboard() {
        (apiProvider as View?)?.let { view ->
            val imm = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flags 0 adds no extra conditions to the hide request. The boolean result, telling
            // whether anything was hidden, is ignored.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Module List
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getModuleList(perPage: Int, page: Int): InstitutionModuleList? {
        // apiProvider must be a ServiceRepository, and its httpClient makes the call. per_page and
        // page go out as Ints with GET. ResponseUtils supplies both the field decryption and, for
        // array data, the converter.
        val client = (apiProvider as ServiceRepository).httpClient()
        val params = mapOf("per_page" to perPage, "page" to page)
        val response: String = client.request(
            "/api/v1/modules/list",
            params,
            emptyMap(),
            true,
            RequestMethod.GET
        )
        val jsonObject = JSONObject(response)
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val decryptedData = ResponseUtils.decryptField(jsonObject, "data")
            Logger3.i("BaseRepository", "decryptedData: length=${decryptedData?.length}")
            // The decrypted text is parsed directly as InstitutionModuleList, without the
            // envelope.
            return JsonConverter().fromJson(decryptedData, object : TypeToken<InstitutionModuleList>() {}.type)
        }
        // Empty payloads become an empty collection when the target type is a List or a Map
        if (List::class.java.isAssignableFrom(InstitutionModuleList::class.java)) {
            // Reached only if InstitutionModuleList implements List; null, {} and blank data then
            // give an empty list.
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger3.i("BaseRepository", "fromJson empty list: data is null, type=InstitutionModuleList")
                return emptyList<Any?>() as InstitutionModuleList
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger3.i("BaseRepository", "fromJson empty list: data is {}, type=InstitutionModuleList")
                    return emptyList<Any?>() as InstitutionModuleList
                }
            } else {
                if (data is JSONArray) {
                    val arrayJson = data.toString()
                    // ResponseUtils.createConverter receives the array text, and the converter
                    // parses it as InstitutionModuleList.
                    return ResponseUtils.createConverter(arrayJson)
                        .fromJson(arrayJson, object : TypeToken<InstitutionModuleList>() {}.type)
                }
                if (data is String && data.isBlank()) {
                    Logger3.i("BaseRepository", "fromJson empty list: data is blank string, type=InstitutionModuleList")
                    return emptyList<Any?>() as InstitutionModuleList
                }
            }
        }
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
        // The fallback parses the whole reply as BaseResponse<InstitutionModuleList> and returns
        // its data.
        return JsonConverter().fromJson<BaseResponse<InstitutionModuleList>>(
            response,
            object : TypeToken<BaseResponse<InstitutionModuleList>>() {}.type
        ).data
    }

    /**
     * Daily Accuracy By Module
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getDailyAccuracyByModule(moduleId: Int): InstitutionCountList? {
        // Sends the Int module_id with GET through the ServiceRepository's httpClient; the
        // unpacking follows getModuleList.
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
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val decryptedData = ResponseUtils.decryptField(jsonObject, "data")
            Logger3.i("BaseRepository", "decryptedData: length=${decryptedData?.length}")
            // Decrypted data is parsed directly as InstitutionCountList.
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
        // The fallback returns the data of BaseResponse<InstitutionCountList>.
        return JsonConverter().fromJson<BaseResponse<InstitutionCountList>>(
            response,
            object : TypeToken<BaseResponse<InstitutionCountList>>() {}.type
        ).data
    }

    /**
     * Accuracy By Topics
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAccuracyByTopics(moduleId: Int, page: Int): InstitutionPointList? {
        // per_page is the fixed string "9999", while module_id and page are Ints; the request goes
        // out with POST.
        val client = (apiProvider as ServiceRepository).httpClient()
        val params = mapOf(
            "per_page" to "9999",
            "module_id" to moduleId,
            "page" to page
        )
        val response: String = client.request(
            "/api/v1/institution/accuracy_by_topics",
            params,
            emptyMap(),
            true,
            RequestMethod.POST
        )
        val jsonObject = JSONObject(response)
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val decryptedData = ResponseUtils.decryptField(jsonObject, "data")
            Logger3.i("BaseRepository", "decryptedData: length=${decryptedData?.length}")
            // Decrypted data is parsed directly as InstitutionPointList.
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
        // The fallback returns the data of BaseResponse<InstitutionPointList>.
        return JsonConverter().fromJson<BaseResponse<InstitutionPointList>>(
            response,
            object : TypeToken<BaseResponse<InstitutionPointList>>() {}.type
        ).data
    }

    // apiProvider 的实际类型取决于调用的回调：ApiClientProvider、UserComboFragment 或 MedalsFragment
    suspend fun login(
        verificationCode: String,
        credential: String,
        phoneCode: String,
        openid: String
    ): UserAccount? {
        // verification_code, credential and phone_code are always sent. The map is mutable so that
        // openid can be added below, only when it is non-empty; an empty openid leaves the key out
        // entirely.
        val params = mutableMapOf(
            "verification_code" to verificationCode,
            "credential" to credential,
            "phone_code" to phoneCode
        )
        if (openid.isNotEmpty()) {
            params["openid"] = openid
        }
        // This request sends a form-encoded Content-Type header; the other fetches here send none
        // or JSON.
        val headers = mapOf(
            "Content-Type" to "application/x-www-form-urlencoded"
        )
        val apiClient = (apiProvider as ApiClientProvider).apiClient()
        // apiProvider must be an ApiClientProvider. This call passes false as the fourth argument
        // where most requests here pass true, and uses POST.
        val jsonResponse = apiClient.request("/api/v1/auth/login", params, headers, false, HttpMethod.POST)
        val jsonObject = JSONObject(jsonResponse)
        // extractResponseData does all the unpacking. dataType must be the envelope type
        // BaseResponse<UserAccount>, because it is used only for the final parse of the whole
        // reply.
        val data = extractResponseData<UserAccount>(
            jsonObject = jsonObject,
            fullResponseContent = jsonResponse,
            dataType = object : TypeToken<BaseResponse<UserAccount>>() {
            }.type
        )
        return data
    }

    /**
     * apiProvider must be a UserComboFragment. requireContext throws IllegalStateException when
     * the fragment is not attached. The intent carries the bean's code and name under the keys
     * systemCode and systemName.
     */
    override fun openInstitutionComboList(bean: InstitutionPaperSetsBean) {
        val fragment = apiProvider as UserComboFragment
        val context = fragment.requireContext()
        val systemCode = bean.code
        val systemName = bean.name
        val intent = Intent(context, InstitutionComboListActivity::class.java)
        intent.putExtra("systemCode", systemCode)
        intent.putExtra("systemName", systemName)
        context.startActivity(intent)
    }

    /**
     * 点击勋章：当前用户自己的勋章 (status == 1) 在协程中处理，否则跳转到勋章详情页
     * @param item 当前选中的勋章项
     * @param itemList 勋章列表
     * @param position 列表位置
     */
    override fun openMedalDetail(item: MedalItem, itemList: List<MedalItem>, position: Int) {
        // 1. 如果 status == 1，检查用户ID匹配情况
        if (item.status == 1) {
            // 2. 检查当前用户ID是否与Fragment里传入的用户id相同
            val fragmentUserId = (apiProvider as MedalsFragment).userId
            // A null currentAccount or user makes the ?. chain give a null id. TextUtils.equals
            // treats two nulls as equal, so a null current id matches a null fragment userId and
            // takes the own-medal path.
            val currentUserId = UserSession.currentAccount?.user?.user_id

            // 3. 如果相同，在 Fragment 的生命周期协程中处理
            if (TextUtils.equals(currentUserId, fragmentUserId)) {
                (apiProvider as MedalsFragment).lifecycle.coroutineScope.launch {
                    (apiProvider as MedalsFragment).onOwnMedalClick(item, position)
                }
                // Returning here keeps the own-medal case from also opening the detail page. The
                // launched coroutine runs in the fragment's lifecycle scope and is cancelled if
                // that lifecycle is destroyed.
                return
            }
        }

        // 4. 不符合条件时，跳转到勋章详情页
        val fragment = apiProvider as MedalsFragment
        // Only medals whose status is not 1, or that belong to another user, reach this point;
        // requireContext again needs an attached fragment.
        val context = fragment.requireContext()
        val intent = Intent(context, MedalDetailActivity::class.java)
        intent.putExtra(
            "item",
            item
        ) // 把选中的勋章项传过去
        // ArrayList(itemList) copies the list into the ArrayList type this extra requires.
        // MedalItem must be Parcelable for the call to compile.
        intent.putParcelableArrayListExtra(
            "group",
            ArrayList(itemList)
        )
        context.startActivity(intent)
    }

    /**
     * 申请关联子女 (V2)
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
        JSONException::class
    )
    /**
     * Sends phone_code and phone with POST through the ApiClientProvider, and lets
     * extractResponseData unpack a StudentRelation.
     */
    suspend fun parentBindChild(phoneCode: String, phone: String): StudentRelation? {
        val params = mapOf(
            "phone_code" to phoneCode,
            "phone" to phone
        )
        val apiClient = (apiProvider as ApiClientProvider).apiClient()
        val jsonResponse = apiClient.request(
            "/api/v1/parent-student/request_v2",
            params,
            emptyMap(),
            true,
            HttpMethod.POST
        )
        val jsonObject = JSONObject(jsonResponse)
        val data = extractResponseData<StudentRelation>(
            jsonObject = jsonObject,
            fullResponseContent = jsonResponse,
            dataType = object : TypeToken<BaseResponse<StudentRelation>>() {}.type
        )
        return data
    }

    /**
     * 获取关联信息
     * @param relationId 关联信息ID
     */
    suspend fun parentGetRelationship(relationId: Int?): StudentRelation? {
        // A null relationId is sent as an empty string, so the key is present in every request.
        val params = mapOf(
            "relation_id" to (relationId ?: "")
        )
        val apiClient = (apiProvider as ApiClientProvider).apiClient()
        val jsonResponse = apiClient.request(
            "/api/v1/parent-student/get-relation-status",
            params,
            emptyMap(),
            true,
            HttpMethod.POST
        )
        val jsonObject = JSONObject(jsonResponse)
        // The envelope type passed here must match the reified StudentRelation used for the other
        // paths.
        val data = extractResponseData<StudentRelation>(
            jsonObject = jsonObject,
            fullResponseContent = jsonResponse,
            dataType = object : TypeToken<BaseResponse<StudentRelation>>() {}.type
        )
        return data
    }

    /**
     * coroutineScope returns only after every coroutine the collector starts in that scope has
     * finished. A failure in any of them cancels the others and is rethrown here.
     */
    override suspend fun collectInto(collector: ValueCollector) {
        try {
            coroutineScope {
                collector.collectFrom(this@StudyDataRepository, this)
            }
        } catch (e: AbortCollectException) {
            // 只忽略由本实例发起的中止
            if (e.owner !== this) {
                // The owner is compared by identity, so an abort started by another instance goes
                // back to the caller unchanged. Other exception types are not caught at all.
                throw e
            }
        }
    }

    /**
     * 解析接口返回：加密数据先解密；List/Map 类型的空数据返回空集合；否则按 BaseResponse 解析并取 data
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> extractResponseData(
        jsonObject: JSONObject,
        fullResponseContent: String,
        dataType: Type
    ): T? {
        // Same rule as the other fetches: only a JSON boolean true for the encrypted flag selects
        // this branch.
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val decryptedData = JsonHelper.decryptField(jsonObject, "data")
            // decryptedData.length is read without ?., so JsonHelper.decryptField must return a
            // non-null String here.
            LogUtil.info("BaseRepository", "decryptedData: length=${decryptedData.length}")
            // This branch ignores dataType. The reified T makes TypeToken<T> concrete, so for T =
            // UserAccount the decrypted text is read as a UserAccount.
            return Gson().fromJson<T>(decryptedData, object : TypeToken<T>() {}.type)
        }
        // The simple class name appears only in the log lines; for StudentRelation they read
        // type=StudentRelation.
        val typeName = T::class.java.simpleName
        // T::class.java is the raw class, so any List or Map type, whatever its type arguments,
        // takes these branches.
        if (List::class.java.isAssignableFrom(T::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                LogUtil.info("BaseRepository", "fromJson empty list: data is null, type=$typeName")
                return emptyList<Any>() as T
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    LogUtil.info("BaseRepository", "fromJson empty list: data is {}, type=$typeName")
                    return emptyList<Any>() as T
                }
            } else {
                if (data is JSONArray) {
                    val arrayJson = data.toString()
                    // JsonHelper.gsonFor receives the array text, and the Gson it returns parses
                    // that text as T.
                    return JsonHelper.gsonFor(arrayJson).fromJson<T>(arrayJson, object : TypeToken<T>() {}.type)
                }
                if (data is String && data.isBlank()) {
                    LogUtil.info("BaseRepository", "fromJson empty list: data is blank string, type=$typeName")
                    return emptyList<Any>() as T
                }
            }
        }
        if (Map::class.java.isAssignableFrom(T::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                LogUtil.info("BaseRepository", "fromJson empty map: data is null, type=$typeName")
                return emptyMap<Any, Any>() as T
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    LogUtil.info("BaseRepository", "fromJson empty map: data is {}, type=$typeName")
                    return emptyMap<Any, Any>() as T
                }
            } else if (data is String && data.isBlank()) {
                LogUtil.info("BaseRepository", "fromJson empty map: data is blank string, type=$typeName")
                return emptyMap<Any, Any>() as T
            }
        }
        // dataType must describe BaseResponse<T>. Gson builds the object from that type, so a
        // mismatched dataType gives a data value of the wrong type, with no error at this point.
        return Gson().fromJson<BaseResponse<T>>(fullResponseContent, dataType).data
    }

    /**
     * 父子校关系验证
     */
    suspend fun handleParentStudentRelation(relationId: Int?, action: String?): StudentRelation? {
        // apiProvider must be an ApiClientProvider for this fetch and the next two. A null
        // relationId or action is sent as an empty string.
        val client = (apiProvider as ApiClientProvider).getClient()
        val params = buildMap {
            put("relation_id", relationId ?: "")
            put("action", action ?: "")
        }
        val body: String = client.request("/api/v1/parent-student/handle", params, emptyMap(), true, HttpMethod.POST)
        val json = JSONObject(body)
        // Encrypted responses carry their payload as an encrypted "data" field
        if (json.has("encrypted") && json.get("encrypted") is Boolean && json.getBoolean("encrypted")) {
            val decrypted = ResponseDecoder.decryptField(json, "data")
            LogPrinter.i("BaseRepository", "decryptedData: length=" + decrypted?.length)
            // typeOf<...>().javaType needs the ExperimentalStdlibApi opt-in that the class
            // declares. The decrypted text is parsed as a bare StudentRelation.
            return JsonMapper().fromJson(decrypted, typeOf<StudentRelation>().javaType)
        }
        if (List::class.java.isAssignableFrom(StudentRelation::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                LogPrinter.i("BaseRepository", "fromJson empty list: data is null, type=StudentRelation")
                return emptyList<Any>() as StudentRelation
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    LogPrinter.i("BaseRepository", "fromJson empty list: data is {}, type=StudentRelation")
                    return emptyList<Any>() as StudentRelation
                }
            } else {
                if (data is JSONArray) {
                    val array = data.toString()
                    // ResponseDecoder.mapperFor receives the array text and parses it as
                    // StudentRelation.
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
        // The fallback parses the whole body with the BaseResponse<StudentRelation> type and
        // returns data.
        return JsonMapper().fromJson<BaseResponse<StudentRelation>>(
            body, typeOf<BaseResponse<StudentRelation>>().javaType
        ).data
    }

    suspend fun verifyTeacher(gender: Int): InstitutionVerifyInfo? {
        val client = (apiProvider as ApiClientProvider).getClient()
        // A gender of 0 leaves the map empty, and any other value is sent as an Int: gender 2
        // gives {"gender": 2}, while 0 gives an empty map.
        val params = buildMap {
            if (gender != 0) {
                put("gender", gender)
            }
        }
        // Sends the map with POST to the teacher-verification path.
        val body: String = client.request("/api/v1/institution/verify_teacher", params, emptyMap(), true, HttpMethod.POST)
        val json = JSONObject(body)
        // Encrypted responses carry their payload as an encrypted "data" field
        if (json.has("encrypted") && json.get("encrypted") is Boolean && json.getBoolean("encrypted")) {
            val decrypted = ResponseDecoder.decryptField(json, "data")
            LogPrinter.i("BaseRepository", "decryptedData: length=" + decrypted?.length)
            // The decrypted text is parsed as a bare InstitutionVerifyInfo.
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
        // The fallback returns the data of the BaseResponse<InstitutionVerifyInfo> envelope.
        return JsonMapper().fromJson<BaseResponse<InstitutionVerifyInfo>>(
            body, typeOf<BaseResponse<InstitutionVerifyInfo>>().javaType
        ).data
    }

    // Name/value pairs are stored one after the other; the last matching name wins
    fun findValue(name: String): String? {
        // The cast passes for instances from of() as well, since Array<String?> and Array<String>
        // are both String[] at runtime.
        val pairs = apiProvider as Array<String>
        // Starting at size - 2 visits only name slots, walking backwards two at a time. With
        // ["Accept", "a", "accept", "b"] and "ACCEPT", i starts at 2, matches, and "b" is
        // returned. An empty array gives i = -2, so the loop is skipped and null is returned.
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
        // Each argument is sent only when non-empty. Arguments "S1", "", "2020" and "" produce
        // system_code = "S1" and entry_year = "2020", and nothing else.
        val client = (apiProvider as ApiClientProvider).getClient()
        val params = buildMap {
            if (systemCode.isNotEmpty()) put("system_code", systemCode)
            if (schoolCode.isNotEmpty()) put("school_code", schoolCode)
            if (entryYear.isNotEmpty()) put("entry_year", entryYear)
            if (countryCode.isNotEmpty()) put("country_code", countryCode)
        }
        // Sends the map with POST to the student-info store-or-update path.
        val body: String = client.request("/api/v1/student-info/storeOrUpdate_v2", params, emptyMap(), true, HttpMethod.POST)
        val json = JSONObject(body)
        // Encrypted responses carry their payload as an encrypted "data" field
        if (json.has("encrypted") && json.get("encrypted") is Boolean && json.getBoolean("encrypted")) {
            val decrypted = ResponseDecoder.decryptField(json, "data")
            LogPrinter.i("BaseRepository", "decryptedData: length=" + decrypted?.length)
            // Decrypted data is parsed as a bare StudentInfoBean.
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
        // The fallback parses the whole body as the envelope and returns its StudentInfoBean data.
        return JsonMapper().fromJson<BaseResponse<StudentInfoBean>>(
            body, typeOf<BaseResponse<StudentInfoBean>>().javaType
        ).data
    }

    /**
     * apiProvider must be the File from the path constructor, kind 22. I/O failures propagate as
     * IOException.
     */
    @Throws(IOException::class)
    fun zipFiles(sourceDir: String, fileNames: List<String>) {
        // This File is the archive that is written; opening a FileOutputStream on it truncates any
        // earlier archive at that path.
        val zipFile = apiProvider as File

        // mkdirs runs only when the zip file does not exist yet, and it creates any missing parent
        // directories.
        if (!zipFile.exists()) {
            zipFile.parentFile?.mkdirs() // Ensure the directory exists
        }

        // Resolve all file paths
        val filesToZip = fileNames.mapNotNull { fileName ->
            val file = File("$sourceDir/$fileName")
            // Names whose files do not exist are dropped without notice. For fileNames ["a.log",
            // "b.log"] where only a.log exists, the archive holds a.log alone.
            if (file.exists()) file else null
        }

        // Create ZIP
        val zos = ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile), 1024 * 1024))
        // Files go through a 1 MiB buffer and are added in the order given.
        // Closing flushes the buffer and finishes the archive; the file is not a complete zip
        // until this runs.
        zos.use {
            // Each file is added with an empty parent path, so it sits at the archive root, and a
            // directory adds its whole tree under its own name. A name listed twice makes
            // putNextEntry throw ZipException on the repeated entry.
            filesToZip.forEach { file ->
                addToZip(file, zos, "") // 原始文件
            }
        }
    }

    // Covers the study and blacklist requests: answer checking, schedule deletion,
    // blackout list fetching, and writing a stream to a file through a pooled buffer.
    suspend fun checkAnswer(questionId: Int, userAnswer: String, isCorrect: Int, times: Int): CheckAnswerData? {
        // The four values go out as given: question_id, is_correct and times as Ints, and
        // user_answer as a String.
        val params = mapOf(
            "question_id" to questionId,
            "user_answer" to userAnswer,
            "is_correct" to isCorrect,
            "times" to times
        )
        // apiProvider must be an ApiClientProvider; the request uses POST to the check-answer
        // path.
        val response = (apiProvider as ApiClientProvider).getClient()
            .request("/api/v1/questions/check-answer", params, emptyMap(), true, HttpMethod.POST)
        val responseJson = JSONObject(response)
        if (responseJson.has("encrypted") && responseJson.get("encrypted") is Boolean && responseJson.getBoolean("encrypted")) {
            // ResponseDecoder.decryptData unpacks the data field, and its text is parsed directly
            // as CheckAnswerData.
            val decryptedData = ResponseDecoder.decryptData(responseJson, "data")
            LogUtil.i("BaseRepository", "decryptedData: length=${decryptedData?.length}")
            return Gson().fromJson<CheckAnswerData>(decryptedData, object : TypeToken<CheckAnswerData>() {}.type)
        }
        // Active only if CheckAnswerData implements List. Here array data is parsed by a new Gson,
        // not by a converter chosen from the text.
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
                val listJson = data.toString()
                return Gson().fromJson<CheckAnswerData>(listJson, object : TypeToken<CheckAnswerData>() {}.type)
            } else if (data is String && data.isBlank()) {
                LogUtil.i("BaseRepository", "fromJson empty list: data is blank string, type=CheckAnswerData")
                return emptyList<Any>() as CheckAnswerData
            }
        }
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
        // Every other reply is parsed as BaseResponse<CheckAnswerData>, and its data is returned.
        val baseResponse = Gson().fromJson<BaseResponse<CheckAnswerData>>(response, object : TypeToken<BaseResponse<CheckAnswerData>>() {}.type)
        return baseResponse.data
    }

    /**
     * apiProvider must be a ByteArrayPool. The data is copied through a pooled buffer of at least
     * 64 KiB. The method returns true after a full copy and false on any IOException. The input
     * stream is left open for the caller.
     */
    override fun writeStreamToFile(imageStream: InputStream, imageFile: File, options: EncodeOptions): Boolean {
        val byteArrayPool = apiProvider as ByteArrayPool
        // 64 * 1024 is 65,536 bytes, and it is the size requested from the pool.
        val buffer = byteArrayPool.get(64 * 1024, ByteArray::class.java)
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(imageFile)
            var nextBufferLength: Int
            // Each read may return fewer bytes than the buffer holds, and only that count is
            // written. A 150,000-byte stream takes at least three reads before read returns -1.
            while (imageStream.read(buffer).also { nextBufferLength = it } != -1) {
                fos.write(buffer, 0, nextBufferLength)
            }
            // The stream is closed here so that a failure while flushing on close is caught and
            // turns the result into false.
            fos.close()
            return true
        } catch (e: IOException) {
            // A failed open, read or write, such as a missing directory, lands here and the method
            // returns false.
            Log.isLoggable("StreamEncoder", Log.DEBUG)
            return false
        } finally {
            try {
                // A second close of a FileOutputStream that is already closed does nothing, and
                // its IOException is ignored.
                fos?.close()
            } catch (e: IOException) { }
            // The buffer goes back to the pool on every path, including failures.
            byteArrayPool.put(buffer)
        }
    }

    /**
     * Sends id with the DELETE verb to the schedule-destroy path through the ApiClientProvider
     * client.
     */
    suspend fun deleteSchedule(scheduleId: String): Any? {
        val params = mapOf(
            "id" to scheduleId
        )
        val response = (apiProvider as ApiClientProvider).getClient()
            .request("/api/v1/schedule/destroy_schedule", params, emptyMap(), true, HttpMethod.DELETE)
        val responseJson = JSONObject(response)
        if (responseJson.has("encrypted") && responseJson.get("encrypted") is Boolean && responseJson.getBoolean("encrypted")) {
            val decryptedData = ResponseDecoder.decryptData(responseJson, "data")
            LogUtil.i("BaseRepository", "decryptedData: length=${decryptedData?.length}")
            // Parsing with the Any type lets Gson pick the shape: an object becomes a map, an
            // array a list, and numbers Doubles. So {"deleted": 1} gives a map whose deleted value
            // is 1.0.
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
        // Non-encrypted replies end here: data from BaseResponse<Any> is returned in the same
        // loose shape as above.
        val baseResponse = Gson().fromJson<BaseResponse<Any>>(response, object : TypeToken<BaseResponse<Any>>() {}.type)
        return baseResponse.data
    }

    /**
     * Sends the page number as an Int with GET to the blocked-user list path.
     */
    suspend fun getBlackoutList(page: Int): BlackoutListData? {
        val params = mapOf(
            "page" to page
        )
        val response = (apiProvider as ApiClientProvider).getClient()
            .request("/api/v1/user/blocked/list", params, emptyMap(), true, HttpMethod.GET)
        val responseJson = JSONObject(response)
        if (responseJson.has("encrypted") && responseJson.get("encrypted") is Boolean && responseJson.getBoolean("encrypted")) {
            val decryptedData = ResponseDecoder.decryptData(responseJson, "data")
            LogUtil.i("BaseRepository", "decryptedData: length=${decryptedData?.length}")
            // Decrypted data is parsed directly as BlackoutListData.
            return Gson().fromJson<BlackoutListData>(decryptedData, object : TypeToken<BlackoutListData>() {}.type)
        }
        // Active only if BlackoutListData implements List; array data is then parsed by a new
        // Gson.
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
        // The fallback returns the data of BaseResponse<BlackoutListData>.
        val baseResponse = Gson().fromJson<BaseResponse<BlackoutListData>>(response, object : TypeToken<BaseResponse<BlackoutListData>>() {}.type)
        return baseResponse.data
    }

    /**
     * 获取国家/地区列表
     */
    suspend fun getCountries(): ResponseData<Country>? {
        // apiProvider must be an ApiClientProvider. No parameters and no headers are sent, and the
        // verb is GET.
        val response = (apiProvider as ApiClientProvider).getClient().postWithContext(
            url = "/api/v1/common/countries",
            params = emptyMap<String, Any>(),
            requestHeaders = emptyMap<String, Any>(),
            isEnc = true,
            method = HttpMethod.GET
        )
        val jsonObject = JSONObject(response)
        if (jsonObject.has("encrypted") &&
            jsonObject.get("encrypted") is Boolean &&
            jsonObject.getBoolean("encrypted")) {
            // 数据被加密，先解密
            val encryptedData = JsonUtils.getJsonStringValue(jsonObject, "data")
            val decryptedDataStr = encryptedData
            val decryptedData = decryptedDataStr
            Logger.i("BaseRepository", "decryptedData: length=" + decryptedData?.length)
            val gson = Gson()
            // The text from the data field is parsed as ResponseData<Country> by a new Gson, with
            // no envelope.
            return gson.fromJson(decryptedData, object : TypeToken<ResponseData<Country>>() {}.type)
        }
        // The envelope type is built ahead of time and is used only by the final parse.
        val returnType = object : TypeToken<BaseResponse<ResponseData<Country>>>() {}.type
        // targetClass is the raw ResponseData class. Its Country type argument plays no part in
        // the List and Map tests or in the logged simple name.
        val targetClass = ResponseData::class.java

        // Runs only if ResponseData implements List. In this method a string is checked first,
        // then an array, then an object.
        if (List::class.java.isAssignableFrom(targetClass)) {
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty list: data is null, type=${targetClass.simpleName}")
                return emptyList<Any>() as ResponseData<Country>
            }

            if (dataValue is String) {
                if (dataValue.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty list: data is blank string, type=${targetClass.simpleName}")
                    return emptyList<Any>() as ResponseData<Country>
                }
            } else if (dataValue is JSONArray) {
                val dataJson = dataValue.toString()
                val listType = object : TypeToken<ResponseData<Country>>() {}.type
                // JsonUtils.createEmpty receives the array text and parses it as
                // ResponseData<Country>.
                return JsonUtils.createEmpty(dataJson).fromJson(dataJson, listType)
            } else if (dataValue is JSONObject) {
                if (dataValue.length() == 0) {
                    Logger.i("BaseRepository", "fromJson empty list: data is {}, type=${targetClass.simpleName}")
                    return emptyList<Any>() as ResponseData<Country>
                }
            }
        }

        // Runs only if ResponseData implements Map; array data passes straight to the envelope
        // parse.
        if (Map::class.java.isAssignableFrom(targetClass)) {
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty map: data is null, type=${targetClass.simpleName}")
                return emptyMap<Any, Any>() as ResponseData<Country>
            }

            if (dataValue is String) {
                if (dataValue.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty map: data is blank string, type=${targetClass.simpleName}")
                    return emptyMap<Any, Any>() as ResponseData<Country>
                }
            } else if (dataValue is JSONObject && dataValue.length() == 0) {
                Logger.i("BaseRepository", "fromJson empty map: data is {}, type=${targetClass.simpleName}")
                return emptyMap<Any, Any>() as ResponseData<Country>
            }
        }

        val gson = com.google.gson.Gson()
        // The whole reply is parsed with the precomputed envelope type, and its data field is
        // returned.
        val baseResponse = gson.fromJson<BaseResponse<ResponseData<Country>>>(response, returnType)
        return baseResponse.data
    }

    /**
     * 获取每日答题正确率统计
     */
    suspend fun getDailyAccuracy(userId: String): DailyAnswerStatsData? {
        // Sends user_id with GET to the daily-accuracy path; the unpacking follows getCountries.
        val response = (apiProvider as ApiClientProvider).getClient().postWithContext(
            url = "/api/v1/study/user/daily-accuracy",
            params = mapOf("user_id" to userId),
            requestHeaders = emptyMap<String, Any>(),
            isEnc = true,
            method = HttpMethod.GET
        )
        val jsonObject = JSONObject(response)
        if (jsonObject.has("encrypted") &&
            jsonObject.get("encrypted") is Boolean &&
            jsonObject.getBoolean("encrypted")) {
            // 数据被加密，先解密
            val encryptedData = JsonUtils.getJsonStringValue(jsonObject, "data")
            val decryptedDataStr = encryptedData
            val decryptedData = decryptedDataStr
            Logger.i("BaseRepository", "decryptedData: length=" + decryptedData?.length)
            val gson = Gson()
            // Decrypted data is parsed directly as DailyAnswerStatsData.
            return gson.fromJson(decryptedData, object : TypeToken<DailyAnswerStatsData>() {}.type)
        }
        val returnType = object : TypeToken<BaseResponse<DailyAnswerStatsData>>() {}.type
        val targetClass = DailyAnswerStatsData::class.java

        // Active only if DailyAnswerStatsData implements List.
        if (List::class.java.isAssignableFrom(targetClass)) {
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty list: data is null, type=${targetClass.simpleName}")
                return emptyList<Any>() as DailyAnswerStatsData
            }

            if (dataValue is String) {
                if (dataValue.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty list: data is blank string, type=${targetClass.simpleName}")
                    return emptyList<Any>() as DailyAnswerStatsData
                }
            } else if (dataValue is JSONArray) {
                val dataJson = dataValue.toString()
                val listType = object : TypeToken<DailyAnswerStatsData>() {}.type
                return JsonUtils.createEmpty(dataJson).fromJson(dataJson, listType)
            } else if (dataValue is JSONObject) {
                if (dataValue.length() == 0) {
                    Logger.i("BaseRepository", "fromJson empty list: data is {}, type=${targetClass.simpleName}")
                    return emptyList<Any>() as DailyAnswerStatsData
                }
            }
        }

        if (Map::class.java.isAssignableFrom(targetClass)) {
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty map: data is null, type=${targetClass.simpleName}")
                return emptyMap<Any, Any>() as DailyAnswerStatsData
            }

            if (dataValue is String) {
                if (dataValue.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty map: data is blank string, type=${targetClass.simpleName}")
                    return emptyMap<Any, Any>() as DailyAnswerStatsData
                }
            } else if (dataValue is JSONObject && dataValue.length() == 0) {
                Logger.i("BaseRepository", "fromJson empty map: data is {}, type=${targetClass.simpleName}")
                return emptyMap<Any, Any>() as DailyAnswerStatsData
            }
        }

        val gson = com.google.gson.Gson()
        // The fallback returns the data of BaseResponse<DailyAnswerStatsData>.
        val baseResponse = gson.fromJson<BaseResponse<DailyAnswerStatsData>>(response, returnType)
        return baseResponse.data
    }

    /**
     * 获取考试日期列表
     */
    suspend fun getExamDate(): ExamDateData? {
        // Sends no parameters, with GET, to the exam-dates path.
        val response = (apiProvider as ApiClientProvider).getClient().postWithContext(
            url = "/api/v1/study-plans/exam-dates",
            params = emptyMap<String, Any>(),
            requestHeaders = emptyMap<String, Any>(),
            isEnc = true,
            method = HttpMethod.GET
        )
        val jsonObject = JSONObject(response)
        if (jsonObject.has("encrypted") &&
            jsonObject.get("encrypted") is Boolean &&
            jsonObject.getBoolean("encrypted")) {
            // 数据被加密，先解密
            val encryptedData = JsonUtils.getJsonStringValue(jsonObject, "data")
            val decryptedDataStr = encryptedData
            val decryptedData = decryptedDataStr
            Logger.i("BaseRepository", "decryptedData: length=" + decryptedData?.length)
            val gson = Gson()
            // Decrypted data is parsed directly as ExamDateData.
            return gson.fromJson(decryptedData, object : TypeToken<ExamDateData>() {}.type)
        }
        val returnType = object : TypeToken<BaseResponse<ExamDateData>>() {}.type
        val targetClass = ExamDateData::class.java

        if (List::class.java.isAssignableFrom(targetClass)) {
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty list: data is null, type=${targetClass.simpleName}")
                return emptyList<Any>() as ExamDateData
            }

            if (dataValue is String) {
                if (dataValue.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty list: data is blank string, type=${targetClass.simpleName}")
                    return emptyList<Any>() as ExamDateData
                }
            } else if (dataValue is JSONArray) {
                val dataJson = dataValue.toString()
                val listType = object : TypeToken<ExamDateData>() {}.type
                return JsonUtils.createEmpty(dataJson).fromJson(dataJson, listType)
            } else if (dataValue is JSONObject) {
                if (dataValue.length() == 0) {
                    Logger.i("BaseRepository", "fromJson empty list: data is {}, type=${targetClass.simpleName}")
                    return emptyList<Any>() as ExamDateData
                }
            }
        }

        if (Map::class.java.isAssignableFrom(targetClass)) {
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty map: data is null, type=${targetClass.simpleName}")
                return emptyMap<Any, Any>() as ExamDateData
            }

            if (dataValue is String) {
                if (dataValue.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty map: data is blank string, type=${targetClass.simpleName}")
                    return emptyMap<Any, Any>() as ExamDateData
                }
            } else if (dataValue is JSONObject && dataValue.length() == 0) {
                Logger.i("BaseRepository", "fromJson empty map: data is {}, type=${targetClass.simpleName}")
                return emptyMap<Any, Any>() as ExamDateData
            }
        }

        val gson = com.google.gson.Gson()
        // The fallback returns the data of BaseResponse<ExamDateData>.
        val baseResponse = gson.fromJson<BaseResponse<ExamDateData>>(response, returnType)
        return baseResponse.data
    }

    /**
     * 获取用户考试日期（v2）
     */
    suspend fun getExamDateV2(): ExamDatesV2? {
        // Sends no parameters, with GET, to the user exam-date path; the steps match getExamDate,
        // but with ExamDatesV2.
        val response = (apiProvider as ApiClientProvider).getClient().postWithContext(
            url = "/api/v1/study-plans/user-examdate",
            params = emptyMap<String, Any>(),
            requestHeaders = emptyMap<String, Any>(),
            isEnc = true,
            method = HttpMethod.GET
        )
        val jsonObject = JSONObject(response)
        if (jsonObject.has("encrypted") &&
            jsonObject.get("encrypted") is Boolean &&
            jsonObject.getBoolean("encrypted")) {
            // 数据被加密，先解密
            val encryptedData = JsonUtils.getJsonStringValue(jsonObject, "data")
            val decryptedDataStr = encryptedData
            val decryptedData = decryptedDataStr
            Logger.i("BaseRepository", "decryptedData: length=" + decryptedData?.length)
            val gson = Gson()
            // Decrypted data is parsed directly as ExamDatesV2.
            return gson.fromJson(decryptedData, object : TypeToken<ExamDatesV2>() {}.type)
        }
        val returnType = object : TypeToken<BaseResponse<ExamDatesV2>>() {}.type
        val targetClass = ExamDatesV2::class.java

        if (List::class.java.isAssignableFrom(targetClass)) {
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty list: data is null, type=${targetClass.simpleName}")
                return emptyList<Any>() as ExamDatesV2
            }

            if (dataValue is String) {
                if (dataValue.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty list: data is blank string, type=${targetClass.simpleName}")
                    return emptyList<Any>() as ExamDatesV2
                }
            } else if (dataValue is JSONArray) {
                val dataJson = dataValue.toString()
                val listType = object : TypeToken<ExamDatesV2>() {}.type
                return JsonUtils.createEmpty(dataJson).fromJson(dataJson, listType)
            } else if (dataValue is JSONObject) {
                if (dataValue.length() == 0) {
                    Logger.i("BaseRepository", "fromJson empty list: data is {}, type=${targetClass.simpleName}")
                    return emptyList<Any>() as ExamDatesV2
                }
            }
        }

        if (Map::class.java.isAssignableFrom(targetClass)) {
            val dataValue = jsonObject.opt("data")
            if (dataValue == null || dataValue == JSONObject.NULL) {
                Logger.i("BaseRepository", "fromJson empty map: data is null, type=${targetClass.simpleName}")
                return emptyMap<Any, Any>() as ExamDatesV2
            }

            if (dataValue is String) {
                if (dataValue.isBlank()) {
                    Logger.i("BaseRepository", "fromJson empty map: data is blank string, type=${targetClass.simpleName}")
                    return emptyMap<Any, Any>() as ExamDatesV2
                }
            } else if (dataValue is JSONObject && dataValue.length() == 0) {
                Logger.i("BaseRepository", "fromJson empty map: data is {}, type=${targetClass.simpleName}")
                return emptyMap<Any, Any>() as ExamDatesV2
            }
        }

        val gson = com.google.gson.Gson()
        // The fallback returns the data of BaseResponse<ExamDatesV2>.
        val baseResponse = gson.fromJson<BaseResponse<ExamDatesV2>>(response, returnType)
        return baseResponse.data
    }

    /**
     * apiProvider must be the CountDownLatch of kind 24. A failure releases the waiter just as a
     * success does, so the waiter cannot tell them apart through the latch.
     */
    override fun onFailure(e: Exception) {
        (apiProvider as CountDownLatch).countDown()
    }

    // 学习数据仓库实现
    // 通过 ApiClientProvider 获取 ApiClient 实例并调用后端 API。
    suspend fun getImState(uid1: String, uid2: String): Any? {
        // Sends uid1 and uid2 with GET to the IM-state path through the ApiClientProvider client.
        val client = (apiProvider as ApiClientProvider).getClient()
        val body = mapOf("uid1" to uid1, "uid2" to uid2)
        val rawJson = client.postWithContext("/api/v1/common/getimstate", body, emptyMap(), true, RequestMethod.GET)
        val baseResponse = JSONObject(rawJson)
        if (baseResponse.has("encrypted") && baseResponse.get("encrypted") is Boolean && baseResponse.getBoolean("encrypted")) {
            val decryptedDataJson = CommonUtils2.getJsonStringValue(baseResponse, "data")
            AppLog.info("BaseRepository", "decryptedData: length=${decryptedDataJson?.length}")
            // The decrypted text is parsed with the first getImState type holder and returned
            // untyped.
            return ip0().d(decryptedDataJson, `UserApiImpl$getImState$$inlined$get$app$1`().type)
        }
        // Active only if ImReplyData implements List; null, {} and blank data then give an empty
        // list.
        if (List::class.java.isAssignableFrom(ImReplyData::class.java)) {
            val data = baseResponse.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.info("BaseRepository", "fromJson empty list: data is null, type=ImReplyData")
                return emptyList<Any>() as ImReplyData
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.info("BaseRepository", "fromJson empty list: data is {}, type=ImReplyData")
                    return emptyList<Any>() as ImReplyData
                }
            } else {
                if (data is JSONArray) {
                    val arrayJson = data.toString()
                    return JsonUtils.mapperFor(arrayJson).d(arrayJson, `UserApiImpl$getImState$$inlined$get$app$2`().type)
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
        // ip0().d is typed to BaseResponse<*>, so data comes back as Any? and is returned as is.
        return ip0().d<BaseResponse<*>>(rawJson, `UserApiImpl$getImState$$inlined$get$app$3`().type).data
    }
    /**
     * Sends module_id, page and per_page as Ints with POST to the incorrect-answers path.
     */
    suspend fun getMistakeBookByModuleId(moduleId: Int, page: Int, perPage: Int): Any? {
        val client = (apiProvider as ApiClientProvider).getClient()
        val body = mapOf("module_id" to moduleId, "page" to page, "per_page" to perPage)
        val rawJson = client.postWithContext("/api/v1/questions/incorrect-answers-module", body, emptyMap(), true, RequestMethod.POST)
        val baseResponse = JSONObject(rawJson)
        if (baseResponse.has("encrypted") && baseResponse.get("encrypted") is Boolean && baseResponse.getBoolean("encrypted")) {
            val decryptedDataJson = CommonUtils2.getJsonStringValue(baseResponse, "data")
            AppLog.info("BaseRepository", "decryptedData: length=${decryptedDataJson?.length}")
            // The decrypted text is parsed with the first mistake-book type holder and returned
            // untyped.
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
                    return JsonUtils.mapperFor(arrayJson)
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
        // The fallback returns the untyped data of the envelope.
        return ip0().d<BaseResponse<*>>(rawJson, `StudyApiImpl$getMistakeBookByModuleId$$inlined$post$app$3`().type).data
    }
    /**
     * Sends module_ids as one string with GET to the incorrect-answers count path.
     */
    suspend fun getMistakeBookCount(moduleIds: String): Any? {
        val client = (apiProvider as ApiClientProvider).getClient()
        val body = mapOf("module_ids" to moduleIds)
        val rawJson = client.postWithContext("/api/v1/questions/incorrect-answers-count", body, emptyMap(), true, RequestMethod.GET)
        val baseResponse = JSONObject(rawJson)
        if (baseResponse.has("encrypted") && baseResponse.get("encrypted") is Boolean && baseResponse.getBoolean("encrypted")) {
            val decryptedDataJson = CommonUtils2.getJsonStringValue(baseResponse, "data")
            AppLog.info("BaseRepository", "decryptedData: length=${decryptedDataJson?.length}")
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
                    return JsonUtils.mapperFor(arrayJson).d(arrayJson, `StudyApiImpl$getMistakeBookCount$$inlined$get$app$2`().type)
                }
                if (data is String && data.isBlank()) {
                    AppLog.info("BaseRepository", "fromJson empty list: data is blank string, type=Map")
                    return emptyList<Any>() as Map<String, Int>
                }
            }
        }
        // Map is assignable from Map, so each plain reply passes here. Null, {} and blank data
        // give emptyMap(), while an object with keys such as {"12": 4} goes on to the envelope
        // parse.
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
        // The fallback returns the envelope's data untyped.
        return ip0().d<BaseResponse<*>>(rawJson, `StudyApiImpl$getMistakeBookCount$$inlined$get$app$3`().type).data
    }
    /**
     * Sends user_id and module_id, both as strings, with GET to the module-stats path.
     */
    suspend fun getModuleStats(userId: String, moduleId: String): Any? {
        val client = (apiProvider as ApiClientProvider).getClient()
        val body = mapOf("user_id" to userId, "module_id" to moduleId)
        val rawJson = client.postWithContext("/api/v1/progress/module-stats", body, emptyMap(), true, RequestMethod.GET)
        val baseResponse = JSONObject(rawJson)
        if (baseResponse.has("encrypted") && baseResponse.get("encrypted") is Boolean && baseResponse.getBoolean("encrypted")) {
            val decryptedDataJson = CommonUtils2.getJsonStringValue(baseResponse, "data")
            AppLog.info("BaseRepository", "decryptedData: length=${decryptedDataJson?.length}")
            return ip0().d(decryptedDataJson, `StudyApiImpl$getModuleStats$$inlined$get$app$1`().type)
        }
        // List is assignable from List, so each plain reply passes here: null, {} and blank data
        // give emptyList(), and array data is parsed from its text.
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
                    return JsonUtils.mapperFor(arrayJson).d(arrayJson, `StudyApiImpl$getModuleStats$$inlined$get$app$2`().type)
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
        // The fallback returns the envelope's data untyped.
        return ip0().d<BaseResponse<*>>(rawJson, `StudyApiImpl$getModuleStats$$inlined$get$app$3`().type).data
    }
    /**
     * Counts down the kind-24 latch; with its count of 1, the first of onSuccess or onFailure
     * opens it.
     */
    override fun onSuccess(result: Any?) {
        (apiProvider as CountDownLatch).countDown()
    }

    /**
     * apiProvider must be a ServiceRepository, and its client() makes the call. No parameters are
     * sent, with GET to the my-parents path.
     */
    suspend fun getMyParent(): List<MyParentBean>? {
        val client = (apiProvider as ServiceRepository).client()
        val jsonString = client.request(
            "/api/v1/parent-student/myparents",
            emptyMap(),
            emptyMap(),
            true,
            RequestMethod.GET
        )
        val json = JSONObject(jsonString)

        // Encrypted responses carry the payload in "data", which is decrypted before parsing
        if (json.has("encrypted") && json.get("encrypted") is Boolean && json.getBoolean("encrypted")) {
            // getJsonStringValue is called on the JSONObject itself, and its text is parsed
            // directly as List<MyParentBean>.
            val decryptedData = json.getJsonStringValue("data")
            Logger.i("BaseRepository", "decryptedData: length=${decryptedData?.length}")
            return Gson().fromJson(decryptedData, object : TypeToken<List<MyParentBean>>() {}.type)
        }

        // Empty "data" values are mapped to an empty list instead of being parsed
        if (List::class.java.isAssignableFrom(List::class.java)) {
            // The List test passes for every plain reply, so {"data": null}, {"data": {}} and
            // {"data": ""} return an empty list.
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
                    // gsonFor receives the array text, and the Gson it returns parses it as
                    // List<MyParentBean>.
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

        // The fallback returns the data of BaseResponse<List<MyParentBean>>.
        return Gson().fromJson<BaseResponse<List<MyParentBean>>>(
            jsonString,
            object : TypeToken<BaseResponse<List<MyParentBean>>>() {}.type
        ).data
    }

    /**
     * Sends page as an Int with POST to the institution-members path through the ServiceRepository
     * client.
     */
    suspend fun getMyStudent(page: Int): MyStudentListData? {
        val client = (apiProvider as ServiceRepository).client()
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
            Logger.i("BaseRepository", "decryptedData: length=${decryptedData?.length}")
            // Decrypted data is parsed directly as MyStudentListData.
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

        // The fallback returns the data of BaseResponse<MyStudentListData>.
        return Gson().fromJson<BaseResponse<MyStudentListData>>(
            jsonString,
            object : TypeToken<BaseResponse<MyStudentListData>>() {}.type
        ).data
    }

    /**
     * Sends user_id with GET to the practice-summary path.
     */
    suspend fun getPracticeSummary(userId: String): MonthlySummaryData? {
        val client = (apiProvider as ServiceRepository).client()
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
            Logger.i("BaseRepository", "decryptedData: length=${decryptedData?.length}")
            // Decrypted data is parsed directly as MonthlySummaryData.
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

        // The fallback returns the data of BaseResponse<MonthlySummaryData>.
        return Gson().fromJson<BaseResponse<MonthlySummaryData>>(
            jsonString,
            object : TypeToken<BaseResponse<MonthlySummaryData>>() {}.type
        ).data
    }

    companion object {
        /**
         * Builds a kind-23 lookup instance from alternating names and values. On any rule failure
         * it calls Checks.fail with a message and, if that returns, gives null instead of an
         * instance.
         */
        @JvmStatic
        fun of(vararg inputNamesAndValues: String?): StudyDataRepository? {
            // An odd count cannot pair up: ("A", "1", "B") has size 3 and is rejected.
            if (inputNamesAndValues.size % 2 != 0) {
                Checks.fail("Expected alternating header names and values")
                return null
            }
            // Make a defensive copy and clean it up.
            val namesAndValues: Array<String?> = arrayOf(*inputNamesAndValues)
            var i = 0
            // The loop steps by one, so values are checked for null and trimmed as well as names:
            // (" Accept ", " json ") becomes ["Accept", "json"].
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
            // After the first loop no entry is null, which makes the !! reads here succeed. The
            // even count checked earlier keeps i + 1 inside the array.
            while (i < namesAndValues.size) {
                val fieldName = namesAndValues[i]!!
                val value = namesAndValues[i + 1]!!
                // An empty name, or a NUL character in a name or value, fails. ("", "x") is
                // rejected, while ("X", "") passes, because empty values are allowed.
                if (fieldName.isEmpty() || fieldName.indexOf('\u0000') != -1 || value.indexOf('\u0000') != -1) {
                    Checks.fail("Unexpected header: $fieldName: $value")
                    return null
                }
                i += 2
            }
            // The cleaned copy, not the caller's array, becomes the stored value that findValue
            // reads.
            return StudyDataRepository(namesAndValues, 23)
        }

        /**
         * Adds a file or a whole directory tree to an open zip stream under parentPath. It neither
         * opens nor closes the stream, so the caller owns it.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun addToZip(inputFile: File, zipOutputStream: ZipOutputStream, parentPath: String) {
            // 构建当前文件/目录在ZIP中的路径
            val fileName = "$parentPath${if (parentPath.trim().isEmpty()) "" else File.separator}${inputFile.name}"

            // Directories get no entry of their own; an empty directory adds nothing, and each
            // child is added recursively under the directory's entry name.
            if (inputFile.isDirectory) { // 处理目录
                val children = inputFile.listFiles()
                for (child in children) {
                    addToZip(child, zipOutputStream, fileName)
                }
            } else { // 处理文件
                // The size is logged in whole kilobytes by integer division, so a 1,536-byte file
                // shows as 1KB.
                DebugLogger.i("ZipTask", "current file $fileName/${inputFile.name} size is ${inputFile.length() / 1024}KB")
                // Files of 10 MB or more are left out
                if (inputFile.length() < 10 * 1024 * 1024) {
                    // Reached only for files under 10 * 1024 * 1024 = 10,485,760 bytes. A file of
                    // exactly that size is skipped, while one byte less is included. Each file
                    // gets its own 1 MiB read buffer.
                    val data = ByteArray(1024 * 1024)
                    val bis = BufferedInputStream(FileInputStream(inputFile), 1024 * 1024)
                    try {
                        // 创建ZIP条目并设置路径
                        val zipEntry = ZipEntry(fileName)
                        // putNextEntry throws ZipException if this name is already in the archive,
                        // for example when the same file is added twice.
                        zipOutputStream.putNextEntry(zipEntry)

                        // 写入文件内容
                        var length: Int

                        // Each read fills up to 1 MiB, and only the number of bytes actually read
                        // is written.
                        while (bis.read(data).also { length = it } != -1) {
                            zipOutputStream.write(data, 0, length)
                        }
                    } finally {
                        // The input file is closed even when reading or writing fails.
                        bis.close()
                    }
                    zipOutputStream.flush()

                    // Closing the entry finishes it, so the next putNextEntry starts a new one.
                    zipOutputStream.closeEntry()
                }
            }
        }
    }
}
