package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel

import com.renvenia.tac.model.bean.pay.PayOrderStateResponse
import com.renvenia.tac.model.bean.pay.PayStatsData

import kotlinx.coroutines.delay

class PaymentPollViewModel(application: Application) : AndroidViewModel(application) {

    val service = ApiClientProvider(5)

    /** The same provider, under the name the product and order flows read. */
    val repository: ApiClientProvider
        get() = service

    /** The signed-in account's pay status (entitlements and IM counts), /api/v1/pay/stats. */
    suspend fun fetchPayStats(): PayStatsData = service.service.fetchPayStats()

    // Checks the order state up to 12 times, waiting 1.5 s between checks.
    suspend fun pollPaidStatus(orderNo: String, retryCount: Int): Boolean {
        if (orderNo.isBlank()) return false
        // Worst case is 12 requests and 11 waits of 1.5 s, about 16.5 s plus request time.
        repeat(12) { attempt ->
            if (attempt > 0) delay(1500L)
            // A failed request throws out of the loop and ends polling without further attempts.
            val response = (service.client as ServiceDelegate).fetchOrderState(orderNo) as PayOrderStateResponse
            if (response.isPaid()) return true
        }
        return false
    }
}
