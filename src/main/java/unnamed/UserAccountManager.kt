/*
 * Forwards every read and write to TacAccountManager, so it holds no account state of its own and
 * changes made through either name are seen by both.
 */
package unnamed

import com.renvenia.tac.model.bean.user.UserAccount

/**
 * The signed-in account under another name; see TacAccountManager.
 */
object UserAccountManager {

    var currentAccount: UserAccount?
        get() = TacAccountManager.currentAccount
        set(value) {
            TacAccountManager.currentAccount = value
        }

    var cachedAccount: UserAccount?
        get() = TacAccountManager.cachedAccount
        set(value) {
            TacAccountManager.cachedAccount = value
        }

    @JvmStatic
    fun checkInstitutionStatus(account: UserAccount): String = TacAccountManager.checkInstitutionStatus(account)
}
