package unnamed

import android.view.View
import com.renvenia.tac.ui.login.RegisterActivity

/**
 * The "go" button of the exam-year step: submits the selected year (action 0).
 */
class LoginYearAction(private val fragment: LoginYearFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = fragment.activity as? RegisterActivity ?: return
        fragment.submitSelectedYear(activity)
    }
}
