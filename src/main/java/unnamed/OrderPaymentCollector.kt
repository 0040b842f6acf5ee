package unnamed

import com.renvenia.tac.ui.user_center.activity.MyOrderActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Loads the next page of the viewer's orders (/api/v1/pay/orders, 20 a page) into MyOrderActivity.
 * collecting is true when the loading dialog was shown for this load, so it is hidden after.
 */
class OrderPaymentCollector(
    val activity: MyOrderActivity,
    var collecting: Boolean = false,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        collectPayments()
    }

    suspend fun collectPayments() {
        val viewModel = activity.viewModel
        // Each request gets a new id so that older results can be told apart
        val requestId = activity.pageIndex.incrementAndGet()
        flow {
            emit(viewModel.repository.service.fetchOrderList(requestId, 20))
        }
            .catch {
                // The page is asked again next time.
                activity.pageIndex.decrementAndGet()
                finishLoading()
                ToastUtils.show(0, it.message)
            }
            .collect {
                if (collecting) activity.hideLoading()
                activity.showOrders(it, requestId)
            }
    }

    suspend fun finishLoading() {
        if (collecting) activity.hideLoading()
        val refreshLayout = (activity.binding as ActivityPayMyOrderBinding).refreshLayout
        refreshLayout.finishRefresh(false)
        refreshLayout.finishLoadMore(false)
        // An empty list shows its error row instead.
        if (activity.adapter.items.isEmpty()) {
            activity.adapter.showErrorState("")
        }
    }

}
