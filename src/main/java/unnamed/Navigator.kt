package unnamed

import android.content.Context
import android.content.Intent
import com.renvenia.tac.MainActivity

/**
 * Opens the app's main places from any context: the main screen for a role (reusing a running
 * one) and a user's page.
 */
object Navigator {

    @JvmStatic
    fun startMain(context: Context, role: String) {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("role", role)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun openUserCenter(context: Context, userId: String?) = AppCommonUtils.openUserCenter(context, userId)
}

/** Opens the main screen for a role; the same as Navigator.startMain. */
object MainActivityStarter {

    @JvmStatic
    fun start(context: Context, role: String) = Navigator.startMain(context, role)
}
