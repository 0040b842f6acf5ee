package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.renvenia.tac.ui.user_center.activity.AddFriendActivity

/**
 * Enter/search key of a search field. kind 0: AddFriendActivity's search box; the typed text
 * (trimmed) becomes the keyword and a search for it starts from the first page.
 */
class EditorActionHandler(private val target: Any, private val kind: Byte) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val isSubmit = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        if (!isSubmit) return false
        when (kind.toInt()) {
            else -> {
                val activity = target as AddFriendActivity
                activity.keyword = v?.text?.toString()?.trim() ?: ""
                v?.hideKeyboard()
                activity.searchUsers(true)
            }
        }
        return true
    }
}
