/*
 * Holds no state of its own: both properties read and write TacAccountManager's fields directly.
 */
package unnamed

import com.renvenia.tac.model.bean.user.UserAccount

/**
 * The signed-in account under another name; see TacAccountManager.
 */
object AppCommon {

    var currentAccount: UserAccount?
        get() = TacAccountManager.currentAccount
        set(value) {
            // A write here replaces TacAccountManager's account, so readers of either object see
            // the same value.
            TacAccountManager.currentAccount = value
        }

    var cachedAccount: UserAccount?
        get() = TacAccountManager.cachedAccount
        set(value) {
            TacAccountManager.cachedAccount = value
        }
}
