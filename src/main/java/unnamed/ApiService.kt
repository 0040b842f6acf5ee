package unnamed

import com.google.gson.reflect.TypeToken
import com.renvenia.tac.model.bean.fans.FansData
import com.renvenia.tac.model.bean.schedule.ScheduleData
import com.renvenia.tac.model.bean.schedule.ScheduleResponse
import com.renvenia.tac.model.bean.study.MonthlyRecentStat
import com.renvenia.tac.model.bean.study.ScheduleDate
import com.renvenia.tac.model.bean.user.MyChildBean
import org.json.JSONObject
import java.time.YearMonth

/**
 * Study-centre, schedule, parent and contact calls that StudyDataRepository implements. userId
 * names whose data (empty: the viewer); monthOffset counts months from this one (0 this month,
 * -1 the last).
 */
interface ApiService {

    suspend fun fetchWeeklyRecords(userId: String, weekOffset: Int): Any?

    /** Per day of the month, how many schedules the student, parent and institution set. */
    suspend fun getMonthSchedule(userId: String?, monthOffset: Int): ScheduleResponse {
        val month = YearMonth.now().plusMonths(monthOffset.toLong())
        val body = RequestHelper().postWithContext(
            "/api/v1/schedule/get_schedules",
            userParam(userId) + mapOf("start_date" to month.atDay(1).toString(), "end_date" to month.atEndOfMonth().toString()),
            emptyMap(),
            true,
            HttpMethod.GET
        )
        val dates = JSONObject(body).optJSONObject("data")?.optJSONObject("dates") ?: return ScheduleResponse()
        val map: Map<String, ScheduleData> =
            JsonUtils.gson.fromJson(dates.toString(), object : TypeToken<Map<String, ScheduleData>>() {}.type)
        return ScheduleResponse(map)
    }

    /** One study record per day of the month. */
    suspend fun getMonthlyRecords(userId: String?, monthOffset: Int): List<MonthlyRecentStat> =
        RequestHelper().get(
            "/api/v1/study/user/monthly-records",
            userParam(userId) + mapOf("month" to YearMonth.now().plusMonths(monthOffset.toLong()).toString())
        )

    /** This month's daily records. */
    suspend fun getMonthlyRecentStats(userId: String?): List<MonthlyRecentStat> = getMonthlyRecords(userId, 0)

    /** The children linked to the viewer; relationId is not sent. */
    suspend fun getMyChildren(relationId: String? = null): List<MyChildBean> =
        RequestHelper().get("/api/v1/parent-student/mychildren")

    /**
     * Adds a schedule for userId; frequency is the comma list of weekdays 1 (Monday) to 7, empty
     * for every day.
     */
    suspend fun setSchedule(
        userId: String?,
        startDate: String,
        endDate: String,
        frequency: String,
        startTime: String,
        endTime: String,
        content: String
    ): ScheduleDate = AppApiRepository(null, 0).addSchedule(userId, startDate, endDate, frequency, startTime, endTime, content)

    /** Users matching keyword; scope is not sent. */
    suspend fun searchContacts(keyword: String?, page: Int, scope: String?): FansData =
        RequestHelper().get("/api/v1/user/search", mapOf("keyword" to (keyword ?: ""), "page" to page, "per_page" to 20))
}

private fun userParam(userId: String?): Map<String, Any?> =
    if (userId.isNullOrEmpty()) emptyMap() else mapOf("user_id" to userId)
