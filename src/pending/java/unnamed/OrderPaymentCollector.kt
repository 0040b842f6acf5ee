package unnamed

import com.renvenia.tac.ui.user_center.activity.MyOrderActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class OrderPaymentCollector(
    val activity: MyOrderActivity,
    var collecting: Boolean = false,
) {

    suspend fun collectPayments() {
        val viewModel = activity.payViewModel
        // Each request gets a new id so that older results can be told apart
        val requestId = activity.pageIndex.incrementAndGet()
        flow {
            emitAll(viewModel.pay(requestId))
        }
            .catch {
                finishLoading()
            }
            .collect(ActivityFlowCollector(activity, 8))
    }

    suspend fun finishLoading() {
        // The loading state is shown only while collecting is false.
        if (!collecting) {
            activity.adapter.showLoadingState()
        }
    }

}
