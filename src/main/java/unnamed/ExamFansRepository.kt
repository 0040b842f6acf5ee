/*
 * Fetches exam papers, topic lists, follower statistics and student lists from the backend; it
 * also binds study calendar cells and handles a few UI callbacks, with the Byte kind and the
 * object in target deciding which role applies. Each network method builds a parameter map, sends
 * it through the client taken from target and wraps the reply text in a JSONObject. It then takes
 * one of three decoding paths: an encrypted data field decoded directly as the result type, an
 * empty-collection shortcut when the result type is a List or Map, or a decode of the whole reply
 * as a BaseResponse envelope whose data is returned. The calendar path reads study records from
 * the activity or fragment reached through the holder or target, and picks a cell state from the
 * record for that date and its neighbouring records. target is a var, so it must point at the
 * object a method casts to before that method is called; nothing else is kept between calls.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.renvenia.tac.model.api.ComboPaperGetType1
import com.renvenia.tac.model.api.ComboPaperGetType2
import com.renvenia.tac.model.api.ComboPaperGetType3
import com.renvenia.tac.model.api.ComboTestPostType1
import com.renvenia.tac.model.api.ComboTestPostType2
import com.renvenia.tac.model.api.ComboTestPostType3
import com.renvenia.tac.model.api.ComboTopicsGetType1
import com.renvenia.tac.model.api.ComboTopicsGetType2
import com.renvenia.tac.model.api.ComboTopicsGetType3
import com.renvenia.tac.model.bean.exam.ComboTestPaperDetailBeanV2
import com.renvenia.tac.model.bean.exam.ComboTopicBean
import com.renvenia.tac.model.bean.exam.SystemStudentListData
import com.renvenia.tac.model.bean.user.BaseResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.json.JSONArray
import org.json.JSONObject
import com.renvenia.tac.model.bean.exam.ExamPaperDetailBean
import com.renvenia.tac.model.bean.exam.ExamPapersV2Bean
import com.renvenia.tac.model.bean.fans.FansDailyIncrease
import com.renvenia.tac.model.bean.fans.FansDistributionData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.view.ViewContainer
import com.renvenia.tac.model.bean.study.StudyRecord

// Covers the API calls that draw exam papers, fetch a paper by id and fetch topics for a module,
// plus the binding logic for the calendar and week holders and the hint reset.
// The exam and fans calls share one request-and-parse pattern. target is declared Any? but each
// call casts it to the provider it needs, so a null or other value throws on the first request,
// not at construction.
class ExamFansRepository(@JvmField val kind: Byte, @JvmField var target: Any?) :
    ExamApi, FansApi {

    /**
     * For the exam and fans calls only: target holds the ApiProvider, and kind 0 makes bind treat
     * the holder as a week row.
     */
    constructor(apiProvider: Any?) : this(0, apiProvider)

    /**
     * target must be a NetworkModule here, otherwise the cast throws before any request is made.
     */
    suspend fun comboTest(
        moduleId: Int,
        countQuestion: Int,
        paperName: String,
        level: String,
        topics: String,
        tag: String
    ): ComboTestPaperDetailBeanV2? {
        // The client is fetched from target on every call, so replacing target between calls sends
        // later requests through the new object without rebuilding this one.
        val client = (target as NetworkModule).client()
        // The four fixed keys are always sent; topics and tag are added only when non-empty, so an
        // empty string leaves the key out rather than sending a blank value. For example topics ""
        // and tag "easy" give five keys: module_id, paper_name, level, count_question and tag.
        val params = mapOf(
            "module_id" to moduleId,
            "paper_name" to paperName,
            "level" to level,
            "count_question" to countQuestion
        ) + (if (topics.length > 0) mapOf("topics" to topics) else emptyMap()) +
            (if (tag.length > 0) mapOf("tag" to tag) else emptyMap())
        // The draw request is a POST, unlike the other reads here, and passes an empty header map;
        // its reply text is what every branch below works from.
        val json = client.request("/api/v1/exam/draw_paper", params, emptyMap(), true, RequestMethod.POST)
        // JSONObject throws JSONException when the reply is not a JSON object, for example an
        // array or an HTML error page, and that exception propagates out of this suspend call.
        val jsonObject = JSONObject(json)
        // Encrypted responses carry the payload in "data"
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            // Only the data field goes through decryptField, and the result is treated as the bare
            // result object rather than a BaseResponse envelope, so no other envelope fields are
            // read on this path.
            val decrypted = JsonHelper.decryptField(jsonObject, "data")
            // Only the length is logged, which keeps the payload text out of the log; a null
            // decrypted value logs as length=null.
            AppLog.i("BaseRepository", "decryptedData: length=${decrypted?.length}")
            // The decrypted text is passed with the ComboTestPostType1 type, and the outcome is
            // cast to the nullable bean, so a null outcome is returned as null rather than
            // throwing.
            return ip0().d(decrypted, ComboTestPostType1().type) as ComboTestPaperDetailBeanV2?
        }
        // Empty or blank data becomes an empty collection for collection result types
        if (List::class.java.isAssignableFrom(ComboTestPaperDetailBeanV2::class.java)) {
            // The enclosing check depends only on the declared class, so it gives the same answer
            // on every call; this block runs only if ComboTestPaperDetailBeanV2 is a List type.
            // opt returns null when the key is absent instead of throwing.
            val data = jsonObject.opt("data")
            // An absent key and an explicit JSON null are both treated as empty.
            if (data == null || data == JSONObject.NULL) {
                AppLog.i("BaseRepository", "fromJson empty list: data is null, type=ComboTestPaperDetailBeanV2")
                return emptyList<Any>() as ComboTestPaperDetailBeanV2
            }
            if (data is JSONObject) {
                // An empty object {} counts as an empty list; a non-empty object skips the
                // remaining list checks and falls through to the envelope handling at the end.
                if (data.length() == 0) {
                    AppLog.i("BaseRepository", "fromJson empty list: data is {}, type=ComboTestPaperDetailBeanV2")
                    return emptyList<Any>() as ComboTestPaperDetailBeanV2
                }
            } else {
                if (data is JSONArray) {
                    // An array is re-serialized and passed with the ComboTestPostType2 type to the
                    // instance gsonFor picks for that text; the envelope around it is not read.
                    val array = data.toString()
                    return JsonHelper.gsonFor(array).d(array, ComboTestPostType2().type) as ComboTestPaperDetailBeanV2?
                }
                // Only a blank string such as "" or "   " counts as empty; any other string falls
                // through to the envelope handling.
                if (data is String && data.isBlank()) {
                    AppLog.i("BaseRepository", "fromJson empty list: data is blank string, type=ComboTestPaperDetailBeanV2")
                    return emptyList<Any>() as ComboTestPaperDetailBeanV2
                }
            }
        }
        if (Map::class.java.isAssignableFrom(ComboTestPaperDetailBeanV2::class.java)) {
            // The Map shortcut handles the same null, {} and blank-string shapes as the List one
            // but has no array case, so an array here reaches the envelope handling.
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.i("BaseRepository", "fromJson empty map: data is null, type=ComboTestPaperDetailBeanV2")
                return emptyMap<Any, Any>() as ComboTestPaperDetailBeanV2
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.i("BaseRepository", "fromJson empty map: data is {}, type=ComboTestPaperDetailBeanV2")
                    return emptyMap<Any, Any>() as ComboTestPaperDetailBeanV2
                }
            } else if (data is String && data.isBlank()) {
                AppLog.i("BaseRepository", "fromJson empty map: data is blank string, type=ComboTestPaperDetailBeanV2")
                return emptyMap<Any, Any>() as ComboTestPaperDetailBeanV2
            }
        }
        // The whole reply text, not just data, is passed with the ComboTestPostType3 type, and the
        // outcome is cast to BaseResponse. That cast has no question mark, so a null outcome
        // throws; otherwise its data, which may be null, is returned.
        return (ip0().d(json, ComboTestPostType3().type) as BaseResponse<ComboTestPaperDetailBeanV2>).data
    }

    /**
     * kind 4: a number tapped in the answer sheet opens that question and closes the sheet.
     */
    fun onItemClick(position: Int) {
        // target must hold the overlay here. The cast does not look at kind, so any instance whose
        // target is that overlay can forward clicks.
        val overlay = target as com.renvenia.tac.ui.exam.view.ExamQuestionAllOverlayView
        // When onQuestionClick is unset nothing is invoked, yet the next line still hides the
        // overlay, so a tap closes it either way.
        overlay.onQuestionClick?.invoke(position)
        overlay.hide(true)
    }

    /**
     * Picks the cell layout by kind: 26 binds a day cell of the monthly calendar from the holder's
     * activity, and every other value binds a week row from the fragment held in target. Both
     * branches cast holder and item without checks, so passing a container or day object meant for
     * the other branch throws ClassCastException.
     */
    fun bind(holder: ViewContainer, item: Any?) {
        when (kind) {
            // kind is a Byte, so the branch constant is converted to Byte for the comparison.
            26.toByte() -> {
                // The cast holder shadows the parameter, and the activity that owns dataList is
                // reached through it rather than through target.
                val holder = holder as MonthlyCalendarHolder
                val calendarItem = item as CalendarDay
                val activity = holder.activity
                val date = calendarItem.date
                // The holder keeps the day it last showed, because the calendar reuses containers
                // for different days as it scrolls.
                holder.calendarItem = calendarItem

                // Days of the previous or next month shown in the grid are made INVISIBLE rather
                // than GONE, so they keep their space and the week columns stay aligned. Their
                // study state below is still computed.
                if (calendarItem.position == DayPosition.MonthDate) {
                    (holder.views.root as RelativeLayout).visibility = View.VISIBLE
                } else {
                    (holder.views.root as RelativeLayout).visibility = View.INVISIBLE
                }

                // LocalDate.now() uses the device's default time zone and is read on each bind, so
                // a cell bound before midnight keeps its marker until it is bound again.
                if (date == LocalDate.now()) {
                    (holder.views.ivToday as ImageView).visibility = View.VISIBLE
                } else {
                    (holder.views.ivToday as ImageView).visibility = View.INVISIBLE
                }

                // ISO_DATE on a LocalDate gives the zero-padded year-month-day form, so a record
                // matches only if its date string uses exactly that form, with no time part or
                // offset.
                val itemDate = date.format(DateTimeFormatter.ISO_DATE)
                // When dataList is null the index becomes -1, so the cell shows the first state as if
                // no entry existed.
                val index = (activity.dataList as List<StudyRecord>?)?.indexOfFirst {
                    // This is plain string equality. When two records share a date the first one
                    // in the list is used, and its neighbours below are judged by list position.
                    it.date == itemDate
                } ?: -1

                // Logs the date key and the matched index for each bound cell, with -1 when no
                // record matched.
                AppLog.i("MonthlyDataActivity", "itemDate: $itemDate, indexOf: $index")

                // A day with no record, or a missing list, gets the first state.
                if (index < 0) {
                    holder.showFirstState()
                } else {
                    (activity.dataList as List<StudyRecord>?)?.let { items ->
                        if (index == 0) {
                            // The first record has no previous entry, so only the following one is
                            // checked, and the size check keeps a single-record list from reading
                            // past the end. With study values [3, 2] the cell shows the third
                            // state; with [3, 0] or just [3] it shows the second; with a leading 0
                            // it shows the first.
                            if (items[0].study > 0) {
                                if (items.size > 1 && items[1].study > 0) {
                                    holder.showThirdState()
                                } else {
                                    holder.showSecondState()
                                }
                            } else {
                                holder.showFirstState()
                            }
                        } else {
                            // From index 1 on, index - 1 is always valid, and each read at index +
                            // 1 is guarded by the size check or by index == items.size - 1
                            // short-circuiting first. Traced with study values [1, 1, 1]: index 1
                            // has both neighbours studied and gets the middle link, and index 2 is
                            // last with a studied predecessor, so it gets the tick with only
                            // ivOvalRight. With [0, 1, 1], index 1 reaches the third state.
                            if (items[index].study > 0) {
                                // Neighbours here are the adjacent entries in activity.dataList, not
                                // adjacent calendar cells. A studied entry whose previous and next
                                // entries were also studied is drawn as the middle of a run: both
                                // links shown and no caps.
                                if (items[index - 1].study > 0 && index < items.size - 1 && items[index + 1].study > 0) {
                                    (holder.views.ivTick as ImageView).visibility = View.VISIBLE
                                    (holder.views.ivOval as ImageView).visibility = View.INVISIBLE
                                    (holder.views.ivOvalLeft as ImageView).visibility = View.INVISIBLE
                                    (holder.views.ivOvalRight as ImageView).visibility = View.INVISIBLE
                                    (holder.views.ivOvalMiddle as ImageView).visibility = View.VISIBLE
                                } else if (items[index - 1].study > 0 && (index == items.size - 1 || items[index + 1].study == 0)) {
                                    (holder.views.ivTick as ImageView).visibility = View.VISIBLE
                                    (holder.views.ivOval as ImageView).visibility = View.INVISIBLE
                                    (holder.views.ivOvalLeft as ImageView).visibility = View.INVISIBLE
                                    (holder.views.ivOvalRight as ImageView).visibility = View.VISIBLE
                                    (holder.views.ivOvalMiddle as ImageView).visibility = View.INVISIBLE
                                } else if (index < items.size - 1 && items[index + 1].study > 0) {
                                    // A studied record whose predecessor was not studied but whose
                                    // successor was gets the same state the first record uses when
                                    // a run starts.
                                    holder.showThirdState()
                                } else {
                                    // A studied record with no studied record on either side.
                                    holder.showSecondState()
                                }
                            } else {
                                // A record with a study value of zero or less is drawn like a day
                                // without a record.
                                holder.showFirstState()
                            }
                        }
                    }
                }
            }

            else -> {
                // Any kind other than 26 lands here, including the 0 set by the one-argument
                // constructor.
                val holder = holder as StudyWeekViewHolder
                val item = item as WeekDay
                // Unlike the monthly branch, the record list comes from target, which must hold
                // the fragment; a null dataList is passed on as null for the holder to deal with.
                val fragment = target as StudyCenterFragment2
                holder.bind(item, fragment.dataList as List<StudyRecord>?)
            }
        }
    }

    /**
     * Only PREPEND and APPEND are forwarded. target must hold a MultiRoleHolder, and a new
     * AnalysisSpeechCallback carrying the load type, the hint and 7 is handed to its
     * runSynchronized with null as the first argument.
     */
    fun reset(loadType: LoadType, loadState: ViewportHint) {
        if (loadType == LoadType.PREPEND || loadType == LoadType.APPEND) {
            (target as MultiRoleHolder).runSynchronized(null, AnalysisSpeechCallback(loadType, loadState, 7))
        } else {
            // Every other load type goes to Checks.throwIllegalArgument with this message prefix,
            // and nothing is forwarded.
            Checks.throwIllegalArgument(loadType, "invalid load type for reset: ")
        }
    }

    suspend fun getComboPaperDetail(userId: String, paperId: Int): ComboTestPaperDetailBeanV2? {
        // The decode order is the same as in comboTest, with the ComboPaperGet types, but the
        // request is a GET to the paper-by-id path.
        val client = (target as NetworkModule).client()
        // paper_id is always sent, and user_id only when non-empty, so userId "" and paperId 12
        // give just {paper_id=12}.
        val params = mapOf("paper_id" to paperId) +
            (if (userId.length > 0) mapOf("user_id" to userId) else emptyMap())
        val json = client.request("/api/v1/exam/paper_by_id", params, emptyMap(), true, RequestMethod.GET)
        val jsonObject = JSONObject(json)
        // Encrypted responses carry the payload in "data"
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val decrypted = JsonHelper.decryptField(jsonObject, "data")
            AppLog.i("BaseRepository", "decryptedData: length=${decrypted?.length}")
            // The encrypted payload is passed with ComboPaperGetType1, again without an envelope.
            return ip0().d(decrypted, ComboPaperGetType1().type) as ComboTestPaperDetailBeanV2?
        }
        // Empty or blank data becomes an empty collection for collection result types
        if (List::class.java.isAssignableFrom(ComboTestPaperDetailBeanV2::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.i("BaseRepository", "fromJson empty list: data is null, type=ComboTestPaperDetailBeanV2")
                return emptyList<Any>() as ComboTestPaperDetailBeanV2
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.i("BaseRepository", "fromJson empty list: data is {}, type=ComboTestPaperDetailBeanV2")
                    return emptyList<Any>() as ComboTestPaperDetailBeanV2
                }
            } else {
                if (data is JSONArray) {
                    val array = data.toString()
                    // An array payload is passed with the ComboPaperGetType2 type.
                    return JsonHelper.gsonFor(array).d(array, ComboPaperGetType2().type) as ComboTestPaperDetailBeanV2?
                }
                if (data is String && data.isBlank()) {
                    AppLog.i("BaseRepository", "fromJson empty list: data is blank string, type=ComboTestPaperDetailBeanV2")
                    return emptyList<Any>() as ComboTestPaperDetailBeanV2
                }
            }
        }
        if (Map::class.java.isAssignableFrom(ComboTestPaperDetailBeanV2::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.i("BaseRepository", "fromJson empty map: data is null, type=ComboTestPaperDetailBeanV2")
                return emptyMap<Any, Any>() as ComboTestPaperDetailBeanV2
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.i("BaseRepository", "fromJson empty map: data is {}, type=ComboTestPaperDetailBeanV2")
                    return emptyMap<Any, Any>() as ComboTestPaperDetailBeanV2
                }
            } else if (data is String && data.isBlank()) {
                AppLog.i("BaseRepository", "fromJson empty map: data is blank string, type=ComboTestPaperDetailBeanV2")
                return emptyMap<Any, Any>() as ComboTestPaperDetailBeanV2
            }
        }
        // The ComboPaperGetType3 type covers the full envelope, whose data is returned.
        return (ip0().d(json, ComboPaperGetType3().type) as BaseResponse<ComboTestPaperDetailBeanV2>).data
    }

    suspend fun getComboTopics(moduleId: Int): List<ComboTopicBean>? {
        // module_id is the only parameter, and the reply goes through the same three paths with
        // the ComboTopicsGet types.
        val client = (target as NetworkModule).client()
        val params = mapOf("module_id" to moduleId)
        val json = client.request("/api/v1/modules/topics", params, emptyMap(), true, RequestMethod.GET)
        val jsonObject = JSONObject(json)
        // Encrypted responses carry the payload in "data"
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val decrypted = JsonHelper.decryptField(jsonObject, "data")
            AppLog.i("BaseRepository", "decryptedData: length=${decrypted?.length}")
            return ip0().d(decrypted, ComboTopicsGetType1().type) as List<ComboTopicBean>?
        }
        // Empty or blank data becomes an empty collection for collection result types
        if (List::class.java.isAssignableFrom(List::class.java)) {
            // The result type is a List, so this block is the shortcut that applies: absent, null,
            // {} or blank data gives an empty list, an array is handled from its own text, and a
            // non-empty object or non-blank string reaches the envelope handling.
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.i("BaseRepository", "fromJson empty list: data is null, type=List")
                return emptyList()
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.i("BaseRepository", "fromJson empty list: data is {}, type=List")
                    return emptyList()
                }
            } else {
                if (data is JSONArray) {
                    val array = data.toString()
                    // The array text is passed with the ComboTopicsGetType2 type, skipping the
                    // envelope.
                    return JsonHelper.gsonFor(array).d(array, ComboTopicsGetType2().type) as List<ComboTopicBean>?
                }
                if (data is String && data.isBlank()) {
                    AppLog.i("BaseRepository", "fromJson empty list: data is blank string, type=List")
                    return emptyList()
                }
            }
        }
        if (Map::class.java.isAssignableFrom(List::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                AppLog.i("BaseRepository", "fromJson empty map: data is null, type=List")
                return emptyMap<Any, Any>() as List<ComboTopicBean>
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    AppLog.i("BaseRepository", "fromJson empty map: data is {}, type=List")
                    return emptyMap<Any, Any>() as List<ComboTopicBean>
                }
            } else if (data is String && data.isBlank()) {
                AppLog.i("BaseRepository", "fromJson empty map: data is blank string, type=List")
                return emptyMap<Any, Any>() as List<ComboTopicBean>
            }
        }
        // A reply whose data is, for example, a non-empty object or a non-blank string ends here
        // and is handled with the ComboTopicsGetType3 envelope type.
        return (ip0().d(json, ComboTopicsGetType3().type) as BaseResponse<List<ComboTopicBean>>).data
    }

    override suspend fun getExamPapers(userId: String, paperId: Int): ExamPaperDetailBean? {
        // paper_id is always present, and user_id is added only when userId is non-empty; adding
        // the empty map leaves the base map as it was.
        val params = mapOf<String, Any>("paper_id" to paperId).let { base ->
            if (userId.isNotEmpty()) {
                base + mapOf("user_id" to userId)
            } else {
                base + emptyMap<String, Any>()
            }
        }
        val headers = emptyMap<String, String>()

        // This group of calls takes its client from an ApiProvider in target and goes through
        // getWithContext rather than the NetworkModule request used above.
        val jsonResponse: String = (target as ApiProvider).client()
            .getWithContext("/api/v1/exam/questions_by_paper", params, headers, true, HttpMethod.GET)

        // Decoding follows the same three paths as comboTest, but with a new Gson instance and
        // inline TypeTokens in place of the ip0 helper and the separate type classes.
        val jsonObject = JSONObject(jsonResponse)
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            // The data field is read through getJsonStringValue and decoded directly as the bean.
            // Gson returns null for a null string, so a missing value gives a null result rather
            // than an exception.
            val jsonString = jsonObject.getJsonStringValue("data")
            Logger.info("BaseRepository", "decryptedData: length=${jsonString?.length}")
            return Gson().fromJson(jsonString, object : TypeToken<ExamPaperDetailBean>() {}.type)
        }
        // Missing, empty or blank "data" gives an empty collection when the target type is a List or Map
        if (List::class.java.isAssignableFrom(ExamPaperDetailBean::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.info("BaseRepository", "fromJson empty list: data is null, type=ExamPaperDetailBean")
                return emptyList<Any>() as ExamPaperDetailBean
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.info("BaseRepository", "fromJson empty list: data is {}, type=ExamPaperDetailBean")
                    return emptyList<Any>() as ExamPaperDetailBean
                }
            } else {
                if (data is JSONArray) {
                    val jsonString = data.toString()
                    // gsonFor picks the Gson instance from the array text before that text is
                    // decoded.
                    return gsonFor(jsonString).fromJson(jsonString, object : TypeToken<ExamPaperDetailBean>() {}.type)
                }
                if (data is String && data.isBlank()) {
                    Logger.info("BaseRepository", "fromJson empty list: data is blank string, type=ExamPaperDetailBean")
                    return emptyList<Any>() as ExamPaperDetailBean
                }
            }
        }
        if (Map::class.java.isAssignableFrom(ExamPaperDetailBean::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.info("BaseRepository", "fromJson empty map: data is null, type=ExamPaperDetailBean")
                return emptyMap<Any, Any>() as ExamPaperDetailBean
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.info("BaseRepository", "fromJson empty map: data is {}, type=ExamPaperDetailBean")
                    return emptyMap<Any, Any>() as ExamPaperDetailBean
                }
            } else if (data is String && data.isBlank()) {
                Logger.info("BaseRepository", "fromJson empty map: data is blank string, type=ExamPaperDetailBean")
                return emptyMap<Any, Any>() as ExamPaperDetailBean
            }
        }
        // The anonymous TypeToken subclass keeps the generic argument of BaseResponse at run time,
        // so Gson builds an ExamPaperDetailBean for data rather than a generic map; the returned
        // data may still be null.
        return Gson().fromJson<BaseResponse<ExamPaperDetailBean>>(
            jsonResponse, object : TypeToken<BaseResponse<ExamPaperDetailBean>>() {}.type
        ).data
    }

    override suspend fun getExamPapersByModuleV2(moduleId: Int): ExamPapersV2Bean? {
        // module_id is the only parameter, and the reply takes the same paths as getExamPapers,
        // with ExamPapersV2Bean as the type.
        val params = mapOf("module_id" to moduleId)
        val headers = emptyMap<String, String>()

        val jsonResponse: String = (target as ApiProvider).client()
            .getWithContext("/api/v1/exam/papers_by_module_v2", params, headers, true, HttpMethod.GET)

        val jsonObject = JSONObject(jsonResponse)
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val jsonString = jsonObject.getJsonStringValue("data")
            Logger.info("BaseRepository", "decryptedData: length=${jsonString?.length}")
            // A fresh Gson is built for each decode; no instance is kept on this object.
            return Gson().fromJson(jsonString, object : TypeToken<ExamPapersV2Bean>() {}.type)
        }
        if (List::class.java.isAssignableFrom(ExamPapersV2Bean::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.info("BaseRepository", "fromJson empty list: data is null, type=ExamPapersV2Bean")
                return emptyList<Any>() as ExamPapersV2Bean
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.info("BaseRepository", "fromJson empty list: data is {}, type=ExamPapersV2Bean")
                    return emptyList<Any>() as ExamPapersV2Bean
                }
            } else {
                if (data is JSONArray) {
                    val jsonString = data.toString()
                    return gsonFor(jsonString).fromJson(jsonString, object : TypeToken<ExamPapersV2Bean>() {}.type)
                }
                if (data is String && data.isBlank()) {
                    Logger.info("BaseRepository", "fromJson empty list: data is blank string, type=ExamPapersV2Bean")
                    return emptyList<Any>() as ExamPapersV2Bean
                }
            }
        }
        if (Map::class.java.isAssignableFrom(ExamPapersV2Bean::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.info("BaseRepository", "fromJson empty map: data is null, type=ExamPapersV2Bean")
                return emptyMap<Any, Any>() as ExamPapersV2Bean
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.info("BaseRepository", "fromJson empty map: data is {}, type=ExamPapersV2Bean")
                    return emptyMap<Any, Any>() as ExamPapersV2Bean
                }
            } else if (data is String && data.isBlank()) {
                Logger.info("BaseRepository", "fromJson empty map: data is blank string, type=ExamPapersV2Bean")
                return emptyMap<Any, Any>() as ExamPapersV2Bean
            }
        }
        return Gson().fromJson<BaseResponse<ExamPapersV2Bean>>(
            jsonResponse, object : TypeToken<BaseResponse<ExamPapersV2Bean>>() {}.type
        ).data
    }

    override suspend fun getFansDailyIncreaseByUser(userId: String): List<FansDailyIncrease>? {
        // user_id is sent even when userId is empty, unlike the optional user_id of the paper
        // calls.
        val params = mapOf("user_id" to userId)
        val headers = emptyMap<String, String>()

        val jsonResponse: String = (target as ApiProvider).client()
            .getWithContext("/api/v1/user/follow/daily-increase", params, headers, true, HttpMethod.GET)

        val jsonObject = JSONObject(jsonResponse)
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val jsonString = jsonObject.getJsonStringValue("data")
            Logger.info("BaseRepository", "decryptedData: length=${jsonString?.length}")
            // The TypeToken keeps the List element type, so Gson fills the list with
            // FansDailyIncrease objects rather than generic maps.
            return Gson().fromJson(jsonString, object : TypeToken<List<FansDailyIncrease>>() {}.type)
        }
        if (List::class.java.isAssignableFrom(List::class.java)) {
            // With a List result type this is the shortcut that applies, so a missing, null, {} or
            // blank data gives an empty list instead of null.
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.info("BaseRepository", "fromJson empty list: data is null, type=List")
                return emptyList()
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.info("BaseRepository", "fromJson empty list: data is {}, type=List")
                    return emptyList()
                }
            } else {
                if (data is JSONArray) {
                    val jsonString = data.toString()
                    // An array data field is decoded from its own text, skipping the envelope.
                    return gsonFor(jsonString).fromJson(jsonString, object : TypeToken<List<FansDailyIncrease>>() {}.type)
                }
                if (data is String && data.isBlank()) {
                    Logger.info("BaseRepository", "fromJson empty list: data is blank string, type=List")
                    return emptyList()
                }
            }
        }
        if (Map::class.java.isAssignableFrom(List::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.info("BaseRepository", "fromJson empty map: data is null, type=List")
                return emptyMap<Any, Any>() as List<FansDailyIncrease>
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.info("BaseRepository", "fromJson empty map: data is {}, type=List")
                    return emptyMap<Any, Any>() as List<FansDailyIncrease>
                }
            } else if (data is String && data.isBlank()) {
                Logger.info("BaseRepository", "fromJson empty map: data is blank string, type=List")
                return emptyMap<Any, Any>() as List<FansDailyIncrease>
            }
        }
        // This is reached when data is, for example, a non-empty object or a non-blank string; the
        // envelope decode then reads data as the list.
        return Gson().fromJson<BaseResponse<List<FansDailyIncrease>>>(
            jsonResponse, object : TypeToken<BaseResponse<List<FansDailyIncrease>>>() {}.type
        ).data
    }

    override suspend fun getFansDistributionByUser(userId: String): FansDistributionData? {
        // The request has the same shape as the daily-increase call, with the distribution path
        // and FansDistributionData as the result type.
        val params = mapOf("user_id" to userId)
        val headers = emptyMap<String, String>()

        val jsonResponse: String = (target as ApiProvider).client()
            .getWithContext("/api/v1/user/follow/distribution", params, headers, true, HttpMethod.GET)

        val jsonObject = JSONObject(jsonResponse)
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val jsonString = jsonObject.getJsonStringValue("data")
            Logger.info("BaseRepository", "decryptedData: length=${jsonString?.length}")
            // Only the field is decoded here, so in the encrypted form the field carries the
            // distribution object itself.
            return Gson().fromJson(jsonString, object : TypeToken<FansDistributionData>() {}.type)
        }
        if (List::class.java.isAssignableFrom(FansDistributionData::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.info("BaseRepository", "fromJson empty list: data is null, type=FansDistributionData")
                return emptyList<Any>() as FansDistributionData
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.info("BaseRepository", "fromJson empty list: data is {}, type=FansDistributionData")
                    return emptyList<Any>() as FansDistributionData
                }
            } else {
                if (data is JSONArray) {
                    val jsonString = data.toString()
                    return gsonFor(jsonString).fromJson(jsonString, object : TypeToken<FansDistributionData>() {}.type)
                }
                if (data is String && data.isBlank()) {
                    Logger.info("BaseRepository", "fromJson empty list: data is blank string, type=FansDistributionData")
                    return emptyList<Any>() as FansDistributionData
                }
            }
        }
        if (Map::class.java.isAssignableFrom(FansDistributionData::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger.info("BaseRepository", "fromJson empty map: data is null, type=FansDistributionData")
                return emptyMap<Any, Any>() as FansDistributionData
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger.info("BaseRepository", "fromJson empty map: data is {}, type=FansDistributionData")
                    return emptyMap<Any, Any>() as FansDistributionData
                }
            } else if (data is String && data.isBlank()) {
                Logger.info("BaseRepository", "fromJson empty map: data is blank string, type=FansDistributionData")
                return emptyMap<Any, Any>() as FansDistributionData
            }
        }
        // This is the usual envelope decode; data is returned as it is and may be null.
        return Gson().fromJson<BaseResponse<FansDistributionData>>(
            jsonResponse, object : TypeToken<BaseResponse<FansDistributionData>>() {}.type
        ).data
    }

    /**
     * Students of one study system, a page at a time, for handing out papers. keyword is sent only
     * when non-empty; the reply is handled as in getExamPapers.
     */
    suspend fun getStudentListUnderSystem(
        systemCode: String,
        keyword: String,
        page: Int,
        perPage: Int
    ): SystemStudentListData? {
        // system_code, page and per_page are always sent, and keyword only when non-empty, so
        // systemCode "S1", keyword "", page 2 and perPage 20 give three keys. page and perPage are
        // sent as given, with no range check.
        val params = mapOf<String, Any>("system_code" to systemCode, "page" to page, "per_page" to perPage).let { base ->
            if (keyword.isNotEmpty()) {
                base + mapOf("keyword" to keyword)
            } else {
                base
            }
        }
        val headers = emptyMap<String, String>()

        // A GET to the students path through the ApiProvider client in target.
        val jsonResponse: String = (target as ApiProvider).client()
            .getWithContext("/api/v1/exam/students_by_system", params, headers, true, HttpMethod.GET)

        // Only the encrypted path and the envelope path apply here; there is no List or Map
        // shortcut, so data is read straight from the envelope.
        val jsonObject = JSONObject(jsonResponse)
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val jsonString = jsonObject.getJsonStringValue("data")
            Logger.info("BaseRepository", "decryptedData: length=${jsonString?.length}")
            // The field is decoded directly as SystemStudentListData with no envelope, and a null
            // field string gives null.
            return Gson().fromJson(jsonString, object : TypeToken<SystemStudentListData>() {}.type)
        }
        // SystemStudentListData is neither a List nor a Map, so a missing or empty "data" gives
        // null from the BaseResponse parse.
        return Gson().fromJson<BaseResponse<SystemStudentListData>>(
            jsonResponse, object : TypeToken<BaseResponse<SystemStudentListData>>() {}.type
        ).data
    }
}
