package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * A fragment result listener whose results go to startPayment (the pay screens get the chosen
 * product this way as "pay_purchase_request").
 */
interface PaymentStarter : FragmentResultListener {
    fun startPayment(bundle: Bundle, requestKey: String)

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        startPayment(result, requestKey)
    }
}
