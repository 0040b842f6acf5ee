package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.ui.login.RegisterActivity
import kotlinx.coroutines.launch

/**
 * A gender option of the registration's sex steps; option 0 is male (gender 1), option 1 female
 * (gender 2). Student (ChooseSchoolFragment3): stores the gender and moves on to the exam year.
 * Parent (ChooseSchoolFragment4): registers the parent (LoginStateLauncher). Teacher
 * (ChooseSchoolFragment): stores the gender with the teacher's verification.
 */
class ChooseSchoolClickAction(
    private val fragment: Fragment,
    private val option: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val gender = if (option == 0) 1 else 2
        when (fragment) {
            is ChooseSchoolFragment4 -> fragment.lifecycleScope.launch {
                LoginStateLauncher(fragment, option.toByte()).invoke(this)
            }

            is ChooseSchoolFragment -> fragment.lifecycleScope.launch {
                fragment.registerTeacher(gender)
            }

            else -> {
                val activity = fragment.activity as? RegisterActivity ?: return
                val viewModel = androidx.lifecycle.ViewModelProvider(fragment)[UserViewModel::class.java]
                fragment.lifecycleScope.launch {
                    try {
                        viewModel.updateGender(gender)
                        TacAccountManager.cachedAccount?.user?.gender = gender
                        activity.showStep(FilterType.YEAR)
                    } catch (e: Exception) {
                        ToastUtils.show(0, e.message)
                    }
                }
            }
        }
    }
}
