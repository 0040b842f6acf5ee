/*
 * Loads the student list for MyStudentActivity in one of two modes picked by the constructor. The
 * one-argument constructor sets mode 0: it takes the next page number from the activity's counter,
 * fetches 20 students and appends them, and closes the load-more state on both success and
 * failure. The two-argument constructor sets mode 1, which shows the adapter's loading state only
 * when resumed is false.
 */
package unnamed

import com.renvenia.tac.ui.user_center.activity.MyStudentActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * MyStudentActivity 学生列表加载
 * mode 0：请求下一页数据并分发结果；mode 1：resumed 为 false 时显示加载状态
 */
class MyStudentLoader {

    val mode: Byte

    val resumed: Boolean

    val activity: MyStudentActivity

    constructor(activity: MyStudentActivity) {
        this.mode = 0
        this.resumed = false
        this.activity = activity
    }

    constructor(resumed: Boolean, activity: MyStudentActivity) {
        this.mode = 1
        this.resumed = resumed
        this.activity = activity
    }

    suspend fun load() {
        when (mode.toInt()) {
            0 -> {
                // incrementAndGet advances the counter before the request, so a counter at 1 asks
                // for page 2.
                val page = activity.pageCounter.incrementAndGet()
                flow { emit(activity.viewModel.getMyStudent(page, 20)) }
                    .catch { error ->
                        Logger3.e("MyStudentLoader", "load students page $page failed: ${error.message}")
                        // Passing false ends load-more as failed; the page counter keeps its
                        // advanced value.
                        activity.binding.refreshLayout.finishLoadMore(false)
                    }
                    .collect {
                        // The second argument shows the "no more" footer.
                        activity.adapter.addItems(it.list.toMutableList(), !it.pagination.hasMore)
                        activity.binding.refreshLayout.finishLoadMore()
                        // Load-more stays enabled only while the server reports more pages.
                        activity.binding.refreshLayout.setEnableLoadMore(it.pagination.hasMore)
                    }
            }
            1 -> {
                if (!resumed) {
                    activity.adapter.showLoadingState()
                }
            }
        }
    }
}
