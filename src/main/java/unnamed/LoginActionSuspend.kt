/*
 * Runs the login screen's network actions as flows. Each one reads the trimmed phone field,
 * prefixes the activity's country code and calls the view model's repository inside the flow. It
 * shows loading on start, and on error it hides loading and toasts the exception message. Results
 * go to a WechatLoginCollector tagged 1, 2 or 3 by action.
 */
package unnamed

import com.renvenia.tac.ui.login.LoginActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class LoginActionSuspend(private val activity: LoginActivity) {
    /**
     * onCompletion comes before catch here, so the completion step runs before the error toast.
     */
    suspend fun sendVerificationCode() {
        val phone = (activity.binding() as ActivityLoginBinding).edtPhone.text.toString().trim()
        // The code goes to the country code joined with the phone, as requestVerificationCode does.
        flow<Any?> { emit(activity.viewModel!!.repository.sendVerificationCode(activity.countryCode + phone)) }
                .onStart { activity.showLoading() }
                .onCompletion { WechatLoginFlowLambda(3, null, 6).invokeSuspend(Unit) }
                .catch { t -> activity.hideLoading(); ToastUtils.show(0, t.message) }
                .collect(WechatLoginCollector(activity, 1))
    }


    suspend fun loginWithPassword() {
        val phone = (activity.binding() as ActivityLoginBinding).edtPhone.text.toString().trim()
        // The screen's second input (edtVerificationCode) holds the credential.
        val password = (activity.binding() as ActivityLoginBinding).edtVerificationCode.text.toString().trim()


        // Empty third argument; catch precedes onCompletion, so completion runs after any error is
        // handled.
        flow<Any?> { emit(activity.viewModel!!.repository.login(password, activity.countryCode + phone, "", activity.openId)) }
                .onStart { activity.showLoading() }
                .catch { t -> activity.hideLoading(); ToastUtils.show(0, t.message) }
                .onCompletion { WechatLoginFlowLambda(3, null, 7).invokeSuspend(Unit) }
                .collect(WechatLoginCollector(activity, 2))
    }

    suspend fun collectWechatEvents() {
        EventFlows.sharedEvents.collect(WechatLoginCollector(activity, 3))
    }

    /**
     * Wraps collectWechatEvents in LifecycleHelper.runWithLifecycle, bound to the activity.
     */
    suspend fun onDestroyedEvents() {
        LifecycleHelper.runWithLifecycle(activity) { collectWechatEvents() }
    }
}
