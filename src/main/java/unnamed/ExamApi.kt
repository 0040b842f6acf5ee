package unnamed

import com.renvenia.tac.model.bean.exam.ComboTestListData
import com.renvenia.tac.model.bean.exam.ExamPaperDetailBean
import com.renvenia.tac.model.bean.exam.ExamPapersV2Bean
import com.renvenia.tac.model.bean.exam.ExamPastOpsBean
import com.renvenia.tac.model.bean.exam.InstitutionPaperSetsBean
import com.renvenia.tac.model.bean.exam.ModulePapersAnswersItem
import com.renvenia.tac.model.bean.exam.MyChildPaperItem
import com.renvenia.tac.model.bean.user.ResponseData

/**
 * The exam paper lists (ExamFansRepository implements it), through the shared API client.
 */
interface ExamApi {

    suspend fun getExamPapers(userId: String, paperId: Int): ExamPaperDetailBean?

    suspend fun getExamPapersByModuleV2(moduleId: Int): ExamPapersV2Bean?

    /** Combo papers the viewer drew or was sent; type and keyword are sent when set. */
    suspend fun getMyPapers(page: Int, size: Int, type: Int, keyword: String?): ComboTestListData =
        fansApiClient().get(
            "/api/v1/exam/my_papers",
            mapOf("page" to page, "per_page" to size) +
                (if (type != 0) mapOf("type" to type) else emptyMap()) +
                (if (keyword.isNullOrEmpty()) emptyMap() else mapOf("keyword" to keyword))
        )

    /** The papers of a linked child or member (userId), a page at a time. */
    suspend fun getPapersByChild(userId: String?, page: Int): ResponseData<MyChildPaperItem> =
        fansApiClient().get("/api/v1/exam/child_papers", mapOf("user_id" to (userId ?: ""), "page" to page, "per_page" to 20))

    /** One paper set per study system, for an institution handing out papers. */
    suspend fun getPaperSets(): List<InstitutionPaperSetsBean> = fansApiClient().get("/api/v1/exam/paper_sets")

    /** The years and tags of a module's past papers. */
    suspend fun pastOpsByModule(moduleId: Int): ExamPastOpsBean =
        fansApiClient().get("/api/v1/exam/past_ops", mapOf("module_id" to moduleId))

    /** The answers handed in for one paper. */
    suspend fun getModulePapersAnswers(paperId: Int): List<ModulePapersAnswersItem> =
        fansApiClient().get("/api/v1/exam/paper_answers", mapOf("paper_id" to paperId))
}
