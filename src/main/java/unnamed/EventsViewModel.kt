package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.renvenia.tac.model.bean.exam.ComboTestListData
import com.renvenia.tac.model.bean.exam.ModulePapersAnswersItem
import com.renvenia.tac.model.bean.exam.StudentInfoPaperListData
import com.renvenia.tac.model.bean.exam.SystemStudentListData
import com.renvenia.tac.model.bean.exam.applyDistributedSelection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow

class EventsViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val repository = ServiceRepository((0).toByte())

    /**
     * Sends combo paper paperId to the students userIds (POST /api/v1/exam/distribute_paper, ids
     * as a comma list); emits the server's answer (paper_id, count_sent).
     */
    fun distributePaper(paperId: Int, userIds: List<*>): Flow<Any?> = flow {
        emit(
            checkedRequest<Map<String, Any?>>(
                "/api/v1/exam/distribute_paper",
                mapOf("paper_id" to paperId, "user_ids" to userIds.joinToString(",")),
                HttpMethod.POST,
            ),
        )
    }

    /** Sends the paper again to more students; the server takes it the same way as distributePaper. */
    fun redistributePaper(paperId: Int, userIds: List<*>): Flow<Any?> = distributePaper(paperId, userIds)

    /**
     * One page (20) of the students under systemCode that a paper can be sent to, filtered by
     * searchText (/api/v1/exam/students_by_system).
     */
    fun getUndistributedUser(systemCode: String, paperId: Int, pageNum: Int, searchText: String): Flow<SystemStudentListData> = flow {
        emit(
            checkedRequest<SystemStudentListData>(
                "/api/v1/exam/students_by_system",
                mapOf("system_code" to systemCode, "paper_id" to paperId, "keyword" to searchText, "page" to pageNum, "per_page" to 20),
            ),
        )
    }

    /**
     * One page (20) of the students paper paperId was sent to, filtered by searchText
     * (/api/v1/exam/paper_students); rows already sent come marked selected.
     */
    fun getDistributedUser(systemCode: String, paperId: Int, pageNum: Int, searchText: String): Flow<StudentInfoPaperListData> = flow {
        val data = checkedRequest<StudentInfoPaperListData>(
            "/api/v1/exam/paper_students",
            mapOf("paper_id" to paperId, "system_code" to systemCode, "keyword" to searchText, "page" to pageNum, "per_page" to 20),
        )
        data.list.applyDistributedSelection()
        emit(data)
    }

    companion object {
        // The flow lives in the companion, so all instances share it. One extra buffer slot lets
        // an emit not suspend while collectors are busy.
        @JvmField val events: MutableSharedFlow<Any> = MutableSharedFlow(extraBufferCapacity = 1)
        @JvmField val sharedEvents: SharedFlow<Any> = events.asSharedFlow()

        /** One page (pageSize rows) of the viewer's combo papers, drawn or received, newest first. */
        @JvmStatic
        fun page(@Suppress("UNUSED_PARAMETER") viewModel: EventsViewModel, page: Int, pageSize: Int): Flow<Any?> = flow {
            emit(checkedRequest<ComboTestListData>("/api/v1/exam/my_papers", mapOf("page" to page, "per_page" to pageSize)))
        }

        /** The answers handed in for one combo paper (paperId), one row per student it went to. */
        @JvmStatic
        fun paperAnswers(@Suppress("UNUSED_PARAMETER") viewModel: EventsViewModel?, paperId: Int): Flow<Any?> = flow {
            emit(checkedRequest<List<ModulePapersAnswersItem>>("/api/v1/exam/paper_answers", mapOf("paper_id" to paperId)))
        }
    }
}
