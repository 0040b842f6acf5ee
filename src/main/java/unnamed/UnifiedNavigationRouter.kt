package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import com.renvenia.tac.ui.login.LoginActivity

/**
 * Where the guest screens send an action that needs an account. The four ids name the login
 * page for each region (mainland, abroad, abroad by e-mail, Macau); the app has one login
 * screen for all of them, so every call opens LoginActivity.
 */
object UnifiedNavigationRouter {

    @JvmStatic
    fun navigateForRole(fragment: Fragment, mainlandId: Int, abroadId: Int, abroadMailId: Int, macauId: Int) {
        val context = fragment.context ?: return
        context.startActivity(Intent(context, LoginActivity::class.java))
    }
}
