/*
 * Loads fans for VisitorActivity as a suspend lambda, and the constructor used picks the mode. The
 * one-argument constructor picks mode 0, which requests page 1 with 20 items for the activity's
 * user. The two-argument constructor picks mode 1, which only shows the adapter's loading state
 * when the call is not a refresh.
 */
package unnamed

import com.renvenia.tac.ui.user_center.activity.VisitorActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class VisitorLoadLambda private constructor(
    private val mode: Byte,
    private val isRefresh: Boolean,
    private val activity: VisitorActivity
) : suspend () -> Unit {

    constructor(isRefresh: Boolean, activity: VisitorActivity) : this(1, isRefresh, activity)

    constructor(activity: VisitorActivity) : this(0, false, activity)

    override suspend fun invoke() {
        when (mode) {
            0.toByte() -> {
                // A refresh asks for page 1; ListResultCollector sets the page counter back to 1.
                // A failed request shows a toast and is logged.
                flow {
                    // If visitorViewModel is null, the !! throws inside the flow, and catch
                    // handles it like a failed request. A null userId is sent as an empty string.
                    emit(activity.visitorViewModel!!.searchFans(1, activity.userId.orEmpty(), 20))
                }.catch {
                    // 显示加载错误状态
                    ToastUtils.show(VisitorActivity.TAG + "请求失败: ${it.message}")
                    Logger3.e(
                        VisitorActivity.TAG,
                        "request failure,data stub: $it"
                    )
                }.collect(ListResultCollector(activity, true, 2))
            }

            1.toByte() -> {
                if (!isRefresh) {
                    // Start loading more
                    activity.adapter.showLoadingState()
                }
            }
        }
    }
}
