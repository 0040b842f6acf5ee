/*
 * Handles the results of the WeChat login screen, chosen by type. Type 0 takes an openid, 1 a
 * sent-code reply that starts the resend countdown, 2 a logged-in UserAccount routed by role, and
 * any other type a WechatLoginEvent whose non-empty error text is passed on for exchange.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.user.UserAccount
import com.renvenia.tac.ui.login.LoginActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class WechatLoginCollector(
    private val activity: LoginActivity,
    private val type: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val openId = value as String
                activity.hideLoading()
                // An empty openid only hides the loading view; a non-empty one is kept on the
                // activity and the login button becomes the bind-phone action.
                if (openId.isNotEmpty()) {
                    activity.openId = openId
                    Logger3.i("LoginWithWechatActivity", "微信登录 openid: $openId")
                    (activity.binding() as ActivityLoginBinding).btnLogin.text = activity.getString(R.string.bind_phone_num)
                }
            }
            1 /* SEND_CODE */ -> {
                val data = value as String
                activity.hideLoading()
                (activity.binding() as ActivityLoginBinding).edtPhone.requestFocus()
                Logger3.i("LoginWithWechatActivity", "data: $data")
                // The button shows 59 down to 1, one per second, so emit suspends about 59 seconds
                // before returning; the text goes through runOnUiThread.
                for (i in 59 downTo 1) {
                    activity.runOnUiThread {
                        (activity.binding() as ActivityLoginBinding).btnCountDown.text = i.toString()
                    }
                    delay(1000)
                }
                // Re-enables the code button with its default label (ActionRunnable kind 17).
                activity.runOnUiThread(ActionRunnable(activity, 17))
            }
            2 /* LOGIN */ -> {
                val account = value as UserAccount
                activity.hideLoading()
                activity.routeByRole(account)
            }
            else -> {
                val err = (value as WechatLoginEvent).error
                // An empty code does nothing. Otherwise the WeChat auth code is exchanged for an
                // openid (AppTaskCoroutine kind 13), which comes back to this collector as type 0.
                if (err.isNotEmpty()) {
                    // Launched in the activity's lifecycleScope, so emit returns at once and the
                    // exchange is cancelled with the activity.
                    activity.lifecycleScope.launch {
                        AppTaskCoroutine(activity, err, 13).invoke(this)
                    }
                }
            }
        }
    }
}
