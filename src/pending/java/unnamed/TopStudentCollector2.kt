package unnamed

import com.renvenia.tac.model.bean.rank.TopStudentData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class TopStudentCollector2(
    private val presenter: TopStudentPresenterB,
    private val data: TopStudentData,
    private val position: Int,
    private val variant: Byte
) {
    suspend fun run() {
        val viewModel = presenter.userViewModel
        // Variant 0 loads through loadUser and any other variant through loadUserDetail. The
        // start, error and sink handlers get the same flag so they match the request.
        if (variant.toInt() == 0) {
            val flow = viewModel.loadUser(data.user_id)
                .onStart(TopStudentOnStart(presenter, null, 0))
                .catch(TopStudentOnError(presenter, null, 0))
            flow.collect(TopStudentCollector2Sink(presenter, position, 0))
        } else {
            val flow2 = UserViewModel.loadUserDetail(viewModel, data.user_id)
                .onStart(TopStudentOnStart(presenter, null, 1))
                .catch(TopStudentOnError(presenter, null, 1))
            flow2.collect(TopStudentCollector2Sink(presenter, position, 1))
        }
    }
}
