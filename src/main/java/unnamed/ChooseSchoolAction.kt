package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import com.renvenia.tac.MainActivity
import com.renvenia.tac.ui.institution.activity.AddAdminActivity

/**
 * The buttons of the institution-created dialog: action 0 opens the institution's main screen,
 * any other action the add-admin screen; the registration screen closes either way.
 */
class ChooseSchoolAction(private val fragment: Fragment, private val action: Byte) : () -> Unit {

    override fun invoke() {
        val activity = fragment.activity ?: return
        if (action.toInt() == 0) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("role", "institution")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
        } else {
            activity.startActivity(Intent(activity, AddAdminActivity::class.java))
        }
        activity.finish()
    }
}
