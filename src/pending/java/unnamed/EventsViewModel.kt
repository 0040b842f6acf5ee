package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.renvenia.tac.model.bean.exam.ComboTestListData
import com.renvenia.tac.model.bean.exam.ModulePapersAnswersItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow

class EventsViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val repository = ServiceRepository((0).toByte())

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
