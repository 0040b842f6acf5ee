package unnamed

import com.renvenia.tac.ui.login.LoginActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class LoginActionSuspend(private val activity: LoginActivity) {
    /**
     * Action 1 tags this request in the start, error and collector handlers. Password login uses
     * 2.
     */
    suspend fun sendVerificationCode() {
        val phone = (activity.getBinding() as ActivityLoginBinding).phoneInput.text.toString().trim()
        (activity.mLoginViewModel).sendVerificationCode(phone, activity.countryCode)
                .onStart { UserViewModel.onStartAction(activity, null, 1) }
                .onCompletion { UserViewModel.WechatLoginFlowLambda(3, null, 6) }
                .catch { t -> UserViewModel.catchAction(activity, t, null, 1) }
                .collect(WechatLoginCollector(activity, 1))
    }


    suspend fun loginWithPassword() {
        val phone = (activity.getBinding() as ActivityLoginBinding).phoneInput.text.toString().trim()
        val password = (activity.getBinding() as ActivityLoginBinding).passwordInput.text.toString().trim()


        (activity.mLoginViewModel).loginWithPassword(phone, password, activity.countryCode, activity.openId)
                .onStart { UserViewModel.onStartAction(activity, null, 2) }
                .catch { t -> UserViewModel.catchAction(activity, t, null, 2) }
                .onCompletion { UserViewModel.WechatLoginFlowLambda(3, null, 7) }
                .collect(WechatLoginCollector(activity, 2))
    }

    suspend fun collectWechatEvents() {
        // Tag 3 routes shared events to the collector's WeChat login branch.
        EventFlows.sharedEvents.collect(WechatLoginCollector(activity, 3))
    }

    suspend fun onDestroyedEvents() {
        LifecycleHelper.runWithLifecycle(activity) { collectWechatEvents() }
    }
}
