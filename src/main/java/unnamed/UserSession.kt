/*
 * Gathers account and system-bar calls under one object: each member forwards straight to
 * TacAccountManager, SystemBarUtils or DisplayUtils, so it keeps no state and its answers match
 * those objects'.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import com.renvenia.tac.model.bean.user.UserAccount

/**
 * The signed-in account and the system-bar helpers under another name; see TacAccountManager and
 * SystemBarUtils.
 */
object UserSession {

    var currentAccount: UserAccount?
        get() = TacAccountManager.currentAccount
        set(value) {
            TacAccountManager.currentAccount = value
        }

    /**
     * The same account as currentAccount, without a setter.
     */
    val account: UserAccount?
        get() = TacAccountManager.currentAccount

    @JvmStatic
    fun isLoggedIn(): Boolean = TacAccountManager.isLoggedIn()

    @JvmStatic
    fun isParent(): Boolean = TacAccountManager.isParent()

    @JvmStatic
    fun getCurrentUserId(): String = TacAccountManager.getCurrentUserId()

    @JvmStatic
    fun getSelectedStudentId(): String = TacAccountManager.getSelectedStudentId()

    @JvmStatic
    fun setTransparentStatusBar(activity: Activity) = SystemBarUtils.setTransparentStatusBar(activity)

    @JvmStatic
    fun hideStatusBarBackground(view: View) = SystemBarUtils.hideStatusBarBackground(view)

    @JvmStatic
    fun applyWindowInsets(view: View) = SystemBarUtils.applyWindowInsets(view)

    /**
     * scrollY, start and range pass through unchanged; how they map to an alpha is decided in
     * SystemBarUtils.
     */
    @JvmStatic
    fun setBackgroundAlpha(view: View, scrollY: Int, start: Int, range: Int) =
        SystemBarUtils.setBackgroundAlpha(view, scrollY, start, range)

    @JvmStatic
    fun getMinScreenSize(context: Context): Int = DisplayUtils.getMinScreenSize(context)
}
