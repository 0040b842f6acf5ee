package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.model.bean.study.QuestionData
import com.renvenia.tac.model.bean.study.QuestionDatum
import com.renvenia.tac.model.bean.study.DailyAnswerStatsData
import com.renvenia.tac.model.bean.study.MonthlySummaryData
import com.renvenia.tac.model.bean.study.InstitutionCountList
import com.renvenia.tac.model.bean.study.InstitutionPointList
import com.renvenia.tac.model.bean.post.UserInfoBean
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.renvenia.tac.model.bean.study.TopicProgress
import com.renvenia.tac.model.bean.study.TreeDatum
import com.renvenia.tac.model.bean.study.TreeTopic
import com.google.gson.reflect.TypeToken
import com.renvenia.tac.model.bean.study.ExamDateData
import com.renvenia.tac.model.bean.study.ExamDatesV2
import com.renvenia.tac.model.bean.study.ModuleStats
import com.renvenia.tac.model.bean.study.ScheduleDate
import com.renvenia.tac.model.bean.study.ScheduleInfo
import com.renvenia.tac.model.bean.study.StudyRecord
import com.renvenia.tac.model.bean.study.MonthlyRecentStat
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.model.bean.user.BaseResponse
import com.renvenia.tac.model.repository.BaseRepository
import com.renvenia.tac.ui.student.ui.activity.TacResponse

/**
 * The study view model of the study centre, subject, question, mistake book and schedule screens.
 * Screens get it through ViewModelProvider. Each call goes to the app API; an envelope code other
 * than 200 throws ApiException (inside Result where the screen reads success and failure apart).
 */
class StudyCenterViewModel : ViewModel() {

    /** The response body of one call, after its envelope code was checked. */
    private suspend fun body(path: String, params: Map<String, Any?>, method: HttpMethod): String =
        ApiException.check(RequestHelper().postWithContext(path, params, emptyMap(), true, method))

    private suspend inline fun <reified T> fetch(
        path: String,
        params: Map<String, Any?> = emptyMap(),
        method: HttpMethod = HttpMethod.GET
    ): T = BaseRepository.fromJson(body(path, params, method))

    private fun userId(): String = TacAccountManager.currentAccount?.user?.user_id ?: ""

    /**
     * The exam dates of each system with the viewer's starred and wrong question counts (the
     * student home shows the counts). refresh is not sent: the call always asks the server.
     */
    suspend fun loadMonthlyPaidArticles(refresh: Boolean): Result<ExamDateData> = runCatching {
        fetch<ExamDateData>("/api/v1/study-plans/exam-dates")
    }

    /**
     * The viewer's study days of one week (weekOffset 0 this week, -1 the week before): one record
     * per day, study above 0 when questions were answered that day. onLoaded gets the records;
     * onError, when given, gets a failure.
     */
    suspend fun loadUserStats(weekOffset: Int, onError: ((Throwable) -> Unit)?, onLoaded: (List<StudyRecord>) -> Unit) {
        val result = runCatching {
            fetch<List<StudyRecord>>(
                "/api/v1/study/user/weekly-records",
                mapOf("user_id" to userId(), "week_offset" to weekOffset)
            )
        }
        result.onSuccess { onLoaded(it) }
        result.onFailure { e ->
            Logger3.warn(TAG, "weekly records failed: ${e.message}")
            onError?.invoke(e)
        }
    }

    /** The viewer's own exam date in its envelope (exam_date empty when none is set). */
    suspend fun getLatestExamDateV2(): Result<BaseResponse<ExamDatesV2>> = runCatching {
        JsonUtils.gson.fromJson<BaseResponse<ExamDatesV2>>(
            body("/api/v1/study-plans/user-examdate", emptyMap(), HttpMethod.GET),
            object : TypeToken<BaseResponse<ExamDatesV2>>() {}.type
        )
    }

    /** Progress of each subject in moduleIds (comma list). */
    suspend fun getAllModuleStats(moduleIds: String?): Result<List<ModuleStats?>> = runCatching {
        fetch<List<ModuleStats?>>("/api/v1/progress/module-stats", mapOf("module_id" to (moduleIds ?: "")))
    }

    /** Sets the viewer's exam date (examDate: epoch seconds of that day) and returns it. */
    suspend fun fetchExamDates(examDate: Long): ExamDatesV2 =
        fetch("/api/v1/study-plans/set-user-examdate", mapOf("exam_date" to examDate), HttpMethod.POST)

    /**
     * The guest study centre's refresh: the exam dates of each system (no account needed). The
     * screen does not read the answer.
     */
    suspend fun fetchGoalDetail(): Result<ExamDateData> = runCatching {
        fetch<ExamDateData>("/api/v1/study-plans/exam-dates")
    }

    /**
     * Every subject by study system, with the viewer's wrong and starred question counts and
     * progress in each (the mistake book overview).
     */
    suspend fun getSubjectList(): Result<SystemSubjectsResponse> = runCatching {
        fetch<SystemSubjectsResponse>("/api/v1/base-data/modules-all")
    }

    /**
     * The schedule entries of one day (yyyy-MM-dd) of userId (empty or null: the viewer), each with
     * its owner's role. Failures come back as TacResponse.Error.
     */
    suspend fun getScheduleDate(date: String, userId: String?): TacResponse<List<ScheduleDate>> = try {
        val params = mutableMapOf<String, Any?>("date" to date)
        if (!userId.isNullOrEmpty()) params["user_id"] = userId
        TacResponse.Success(fetch<List<ScheduleDate>>("/api/v1/schedule/get_schedules_by_date", params))
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: ApiException) {
        TacResponse.Error(e.code, e.message)
    } catch (e: Exception) {
        TacResponse.Error(-1, e.message)
    }

    /** Deletes one schedule entry (its creator or owner only). */
    suspend fun deleteSchedule(scheduleId: String): Result<Unit> = runCatching {
        body("/api/v1/schedule/destroy_schedule", mapOf("id" to scheduleId), HttpMethod.DELETE)
        Unit
    }

    /** The exam tab's subjects by study system (subjects with papers only); see preloadExamSubject. */
    val examSubjectResult = MutableLiveData<TacResponse<SystemSubjectsResponse>>()

    /** Loads the exam tab's subjects into examSubjectResult (a failure as TacResponse.Error). */
    fun preloadExamSubject() {
        viewModelScope.launch {
            examSubjectResult.value = try {
                TacResponse.Success(fetch<SystemSubjectsResponse>("/api/v1/base-data/modules-all", mapOf("is_exam" to "1")))
            } catch (e: ApiException) {
                TacResponse.Error(e.code, e.message)
            } catch (e: Exception) {
                TacResponse.Error(-1, e.message)
            }
        }
    }

    /** The subjects of userId (e.g. a parent's child) with that user's counts. */
    suspend fun getSubjectsOfUser(userId: String): List<SubjectBean> =
        fetch("/api/v1/base-data/modules-with-stats", mapOf("user_id" to userId))

    /** Progress of userId in each subject of moduleIds (comma list). */
    suspend fun getModuleStatsOfUser(userId: String, moduleIds: String): List<ModuleStats> =
        fetch("/api/v1/progress/module-stats", mapOf("user_id" to userId, "module_id" to moduleIds))

    /** The questions of one topic (/api/v1/questions/topic), each with the viewer's last answer. */
    suspend fun getQuestionData(topicId: Int): List<QuestionData> =
        fetch<QuestionDatum>("/api/v1/questions/topic", mapOf("topic_id" to topicId)).questions

    /** One question with the viewer's last answer and star (/api/v1/questions/detail). */
    suspend fun getQuestionDetail(questionId: Int): QuestionData =
        fetch("/api/v1/questions/detail", mapOf("question_id" to questionId))

    /** The question that QuestionDetailV2Activity shows; the last result is replayed to it. */
    val questionDetail = kotlinx.coroutines.flow.MutableSharedFlow<TacResponse<QuestionData?>>(replay = 1)

    /** Loads one question into questionDetail; a failure arrives there as TacResponse.Error. */
    suspend fun fetchQuestionDetail(questionId: Int) {
        val response = try {
            TacResponse.Success<QuestionData?>(getQuestionDetail(questionId))
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            TacResponse.Error((e as? ApiException)?.code ?: -1, e.message)
        }
        questionDetail.emit(response)
    }

    /**
     * The subjects by study system for the starred-question overview (QuestionStartOverviewActivity);
     * the last result is replayed to a new collector.
     */
    val answerSubject = kotlinx.coroutines.flow.MutableSharedFlow<TacResponse<SystemSubjectsResponse>>(replay = 1)

    /**
     * Loads every subject by study system (/api/v1/base-data/modules-all) into answerSubject; a
     * failure arrives there as TacResponse.Error.
     */
    suspend fun fetchChoiceSubject() {
        val response = try {
            TacResponse.Success(fetch<SystemSubjectsResponse>("/api/v1/base-data/modules-all"))
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            TacResponse.Error((e as? ApiException)?.code ?: -1, e.message)
        }
        answerSubject.emit(response)
    }

    /** The profile of userId (system, school, entry year). */
    suspend fun getUserInfo(userId: String): UserInfoBean =
        fetch("/api/v1/user/contacts/detail", mapOf("user_id" to userId), HttpMethod.POST)

    /** The last seven days' answers of userId against the average of all users. */
    suspend fun getDailyAccuracy(userId: String): DailyAnswerStatsData =
        fetch("/api/v1/study/user/daily-accuracy", mapOf("user_id" to userId))

    /** This month's answer counts, study days and study time of userId. */
    suspend fun getPracticeSummary(userId: String): MonthlySummaryData =
        fetch("/api/v1/study/user/practice-summary", mapOf("user_id" to userId))

    /** The last seven days' answers in one subject: the viewer's (an institution: its members') and the average. */
    suspend fun getDailyAccuracyByModule(moduleId: Int): InstitutionCountList =
        fetch("/api/v1/study/user/daily-accuracy-by-module", mapOf("module_id" to moduleId))

    /** Per-topic answer counts of one subject: everyone's and the viewer's institution's. */
    suspend fun getAccuracyByTopics(moduleId: Int): InstitutionPointList =
        fetch("/api/v1/institution/accuracy_by_topics", mapOf("module_id" to moduleId, "page" to 1, "per_page" to 100), HttpMethod.POST)

    /**
     * Adds a schedule entry for userId (null or empty: the viewer) from the form: dates
     * yyyy-MM-dd, times HH:mm, frequency the comma list of weekdays 1 (Monday) to 7 (empty: every
     * day).
     */
    suspend fun addSchedule(info: ScheduleInfo, userId: String?): Result<ScheduleDate> = runCatching {
        AppApiRepository(0).addSchedule(
            userId, info.start_date, info.end_date, info.frequency, info.start_time, info.end_time, info.content
        )
    }

    /**
     * The sections of one subject with the viewer's progress per knowledge point
     * (/api/v1/sections/tree), for the subject detail page. The summary row goes first: a section
     * with id -1 holding one topic with the summed counts and completion rate (0 when the subject
     * has no questions).
     */
    fun getStudyInfo(moduleId: Int): Flow<SubjectStudyInfo> = flow {
        val sections = fetch<List<TreeDatum>>("/api/v1/sections/tree", mapOf("module_id" to moduleId))
        var total = 0
        var completed = 0
        for (section in sections) {
            for (topic in section.topics) {
                total += topic.progress.total_questions
                completed += topic.progress.completed_questions
            }
        }
        val rate = if (total > 0) completed.toDouble() / total.toDouble() else 0.0
        val summary = TreeDatum(
            -1, 0, 0, "", "", "", "",
            listOf(TreeTopic(0L, 0, 0, "", "", 0, 0, TopicProgress(total, completed, rate, 1, 0, 0, false)))
        )
        emit(SubjectStudyInfo(listOf(summary) + sections))
    }

    /**
     * The month at monthOffset (0 this month, -1 the last) as yyyy-MM, the form the monthly calls
     * send.
     */
    private fun month(monthOffset: Int): String = java.time.YearMonth.now().plusMonths(monthOffset.toLong()).toString()

    /** Runs one call of the monthly data screen; a failure comes back as TacResponse.Error. */
    private suspend fun <T> monthlyCall(call: suspend () -> T): TacResponse<T> = try {
        TacResponse.Success(call())
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: ApiException) {
        TacResponse.Error(e.code, e.message)
    } catch (e: Exception) {
        TacResponse.Error(-1, e.message)
    }

    /** One record per day of the month of userId: answers, right and wrong, sessions (the bar chart). */
    suspend fun getMonthly(userId: String, monthOffset: Int): TacResponse<List<MonthlyRecentStat>> = monthlyCall {
        fetch<List<MonthlyRecentStat>>("/api/v1/study/user/monthly-records", mapOf("user_id" to userId, "month" to month(monthOffset)))
    }

    /** The month's answer counts, study days and sessions of userId with the school and country ranks. */
    suspend fun getMonthlyAnswer(userId: String, monthOffset: Int): TacResponse<MonthlySummaryData> = monthlyCall {
        fetch<MonthlySummaryData>("/api/v1/study/user/monthly-answer", mapOf("user_id" to userId, "month" to month(monthOffset)))
    }

    /** One record per day of the month: study above 0 on the days userId answered questions (the calendar marks). */
    suspend fun getDayFlags(userId: String, monthOffset: Int): TacResponse<List<StudyRecord>> = monthlyCall {
        fetch<List<StudyRecord>>("/api/v1/study/user/day-flags", mapOf("user_id" to userId, "month" to month(monthOffset)))
    }

    /** The month's answers of userId per day against the average of everyone who answered that day. */
    suspend fun getForecast(userId: String, monthOffset: Int): TacResponse<DailyAnswerStatsData> = monthlyCall {
        fetch<DailyAnswerStatsData>("/api/v1/study/user/monthly-accuracy", mapOf("user_id" to userId, "month" to month(monthOffset)))
    }

    /** The study days of one week of userId (weekOffset 0 this week, -1 the week before), one record per day. */
    suspend fun getStudyData(userId: String, weekOffset: Int): List<StudyRecord> =
        fetch("/api/v1/study/user/weekly-records", mapOf("user_id" to userId, "week_offset" to weekOffset))

    companion object {
        const val TAG = "StudyCenterViewModel"

        /**
         * The all-subjects list of getSubjectForCombo with the day it was fetched; every instance
         * shares it and it is only valid on that day.
         */
        @JvmStatic
        var subjectCache: SubjectCacheEntry? = null
    }
}

/** A cached subjects response and the local day it was fetched. */
data class SubjectCacheEntry(val response: SystemSubjectsResponse, val date: java.time.LocalDate)
