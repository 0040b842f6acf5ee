package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.renvenia.tac.model.bean.user.UserAccount

/**
 * The signed-in account under another name (pendingAccount is the account between the login and
 * register steps); see TacAccountManager.
 */
object AppSession {

    var currentAccount: UserAccount?
        get() = TacAccountManager.currentAccount
        set(value) {
            TacAccountManager.currentAccount = value
        }

    var pendingAccount: UserAccount?
        get() = TacAccountManager.cachedAccount
        set(value) {
            TacAccountManager.cachedAccount = value
        }

    /**
     * Hides the soft keyboard shown for the edit text and clears its focus.
     */
    @JvmStatic
    fun hideKeyboard(context: Context, editText: EditText) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(editText.windowToken, 0)
        editText.clearFocus()
    }
}
