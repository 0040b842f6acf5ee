/*
 * Routes clicks from several login-screen views to one of four actions chosen by action. Code 1
 * opens country selection through the activity's launcher and passes the current country code as
 * the "code" extra. Codes 2 and 3 run suspend work in a scope from the activity's lifecycle, and
 * any code other than 0, 1 or 2 logs in with a password.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.renvenia.tac.ui.login.LoginActivity
import com.renvenia.tac.ui.login.SelectCountryActivity
import kotlinx.coroutines.launch

class LoginClickListener(
    val activity: LoginActivity,
    val action: Byte
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action.toInt()) {
            // The login button's own click runs the checks and the login.
            0 -> (activity.binding() as ActivityLoginBinding).btnLogin.performClick()
            1 -> {
                val intent = Intent(activity, SelectCountryActivity::class.java).apply { putExtra("code", activity.countryCode) }
                activity.loginLauncher.launch(intent)
            }
            2 -> {
                (activity.binding() as ActivityLoginBinding).btnCountDown.isEnabled = false
                // The countdown button is disabled before the request starts, so it takes no
                // further taps while this send runs.
                LifecycleScopes.coroutineScope(activity.lifecycle).launch { LoginActionSuspend(activity).sendVerificationCode() }
            }
            else -> {
                LifecycleScopes.coroutineScope(activity.lifecycle).launch { LoginActionSuspend(activity).loginWithPassword() }
            }
        }
    }
}
