package unnamed

import androidx.lifecycle.ViewModel
import com.renvenia.tac.model.bean.exam.ComboTestListData
import com.renvenia.tac.model.bean.exam.ComboTestPaperDetailBeanV2
import com.renvenia.tac.model.bean.exam.ComboTopicBean
import com.renvenia.tac.model.bean.exam.ExamData
import com.renvenia.tac.model.bean.exam.ExamPaperDetailBean
import com.renvenia.tac.model.bean.exam.ExamPapersV2Bean
import com.renvenia.tac.model.bean.exam.ExamPastOpsBean
import com.renvenia.tac.model.bean.exam.ExamJingSaiListData
import com.renvenia.tac.model.repository.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The exam view model of the exam tab, paper, combo and past-paper screens (EventsViewModel is
 * the same thing under the name some screens used). Screens get it through ViewModelProvider; an
 * envelope code other than 200 throws ApiException (inside Result where the screen reads success
 * and failure apart).
 */
open class ExamCenterViewModel : ViewModel() {

    private suspend fun body(path: String, params: Map<String, Any?>, method: HttpMethod): String =
        ApiException.check(RequestHelper().postWithContext(path, params, emptyMap(), true, method))

    private suspend inline fun <reified T> fetch(
        path: String,
        params: Map<String, Any?> = emptyMap(),
        method: HttpMethod = HttpMethod.GET
    ): T = BaseRepository.fromJson(body(path, params, method))

    /**
     * The papers of one subject (moduleId): practice ("1") and diagnostic ("2") papers, and its past
     * papers with their count. The other arguments narrow nothing on this server.
     */
    suspend fun getExamPapersList2(
        systemCode: String,
        moduleId: Int,
        stuSystemId: String,
        status: Int?,
        classType: Int,
        page: Int,
        pageSize: Int,
        isLoadMore: Boolean,
    ): Result<ExamPapersV2Bean> = runCatching {
        fetch<ExamPapersV2Bean>("/api/v1/exam/papers_by_module_v2", mapOf("module_id" to moduleId))
    }

    /** The viewer's combo papers (drawn or received) of one subject, newest first; systemId is the subject's module id. */
    suspend fun getCombos(systemId: String): Result<ComboTestListData> = runCatching {
        fetch<ComboTestListData>("/api/v1/exam/my_papers", mapOf("module_id" to systemId, "page" to 1, "per_page" to 20))
    }

    /** The years and tags of one subject's past papers. */
    suspend fun pastOpsByModule(moduleId: Int): ExamPastOpsBean =
        fetch("/api/v1/exam/past_ops", mapOf("module_id" to moduleId))

    /** One subject's past papers of year and tag ("" for all), in groups. */
    suspend fun getPastsByModule(moduleId: Int, year: String, tag: String): List<ExamJingSaiListData> =
        fetch("/api/v1/exam/pasts_by_module", mapOf("module_id" to moduleId, "year" to year, "tag" to tag))

    /**
     * One standard paper ready for answering: its questions and the viewer's last answers; a paper
     * already handed in comes back completed (shown with its result).
     */
    suspend fun getExamPaperDetailSuspend(paperId: Int): ExamData? = try {
        val detail = getPaperDetail(paperId)
        ExamData(paperId, detail, isCompleted = detail.answers.isNotEmpty())
    } catch (e: Exception) {
        Logger3.warn("ExamCenterViewModel", "paper $paperId: ${e.message}")
        null
    }

    /**
     * Hands in one paper: answers is JSON of question id to answer (with use_time in seconds),
     * correctCount the number right; isCorrect ("" for none) is the per-question check, sent only
     * when given. Returns the response body.
     */
    suspend fun submitAnswers(paperId: Int, answers: String, correctCount: Int, isCorrect: String = ""): String {
        val params = mutableMapOf<String, Any?>("paper_id" to paperId, "answers" to answers, "correct_count" to correctCount)
        if (isCorrect.isNotEmpty()) params["is_correct"] = isCorrect
        return body("/api/v1/exam/module_answer", params, HttpMethod.POST)
    }

    /** One combo paper with its questions, counts and the viewer's last answers. */
    suspend fun getComboPaperDetail(paperId: Int): ComboTestPaperDetailBeanV2 =
        fetch("/api/v1/exam/paper_by_id", mapOf("paper_id" to paperId))

    /** One standard paper with its questions and the viewer's last answers. */
    suspend fun getPaperDetail(paperId: Int): ExamPaperDetailBean =
        fetch("/api/v1/exam/questions_by_paper", mapOf("paper_id" to paperId))

    /** The topics of one subject, to pick from for a new combo paper. */
    suspend fun getComboTopics(moduleId: Int): List<ComboTopicBean> =
        fetch("/api/v1/modules/topics", mapOf("module_id" to moduleId))

    /**
     * Draws a new combo paper of one subject; topics (comma-separated topic ids) and tag are sent
     * only when not empty.
     */
    suspend fun comboTest(
        moduleId: Int,
        countQuestion: Int,
        paperName: String,
        level: String,
        topics: String,
        tag: String
    ): ComboTestPaperDetailBeanV2 {
        val params = mutableMapOf<String, Any?>(
            "module_id" to moduleId,
            "paper_name" to paperName,
            "level" to level,
            "count_question" to countQuestion
        )
        if (topics.isNotEmpty()) params["topics"] = topics
        if (tag.isNotEmpty()) params["tag"] = tag
        return fetch("/api/v1/exam/draw_paper", params, HttpMethod.POST)
    }

    companion object {
        /**
         * One page (20) of the viewer's combo papers of a subject (moduleId) as a flow of one
         * ComboTestListData; module_id is sent along. viewModel is the screen's exam view model
         * (under either name) and is not needed for the call.
         */
        @JvmStatic
        fun modulePapers(@Suppress("UNUSED_PARAMETER") viewModel: Any?, moduleId: Int, page: Int): Flow<Any?> = flow {
            emit(
                BaseRepository.fromJson<ComboTestListData>(
                    ApiException.check(
                        RequestHelper().postWithContext(
                            "/api/v1/exam/my_papers",
                            mapOf("module_id" to moduleId, "page" to page, "per_page" to 20),
                            emptyMap(), true, HttpMethod.GET
                        )
                    )
                )
            )
        }
    }
}
