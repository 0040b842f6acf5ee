package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.ui.login.RegisterActivity
import kotlinx.coroutines.launch

/**
 * A gender option of the registration's sex steps; option 0 is male (gender 1), option 1 female
 * (gender 2). Student (StudentSexFragment): stores the gender and moves on to the exam year.
 * Parent (ParentSexFragment): registers the parent (LoginStateLauncher). Teacher
 * (TeacherSexFragment): stores the gender with the teacher's verification.
 */
class SexClickAction(
    private val fragment: Fragment,
    private val option: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val gender = if (option == 0) 1 else 2
        when (fragment) {
            is ParentSexFragment -> fragment.lifecycleScope.launch {
                LoginStateLauncher(fragment, option.toByte()).invoke(this)
            }

            is TeacherSexFragment -> fragment.lifecycleScope.launch {
                fragment.registerTeacher(gender)
            }

            else -> {
                val activity = fragment.activity as? RegisterActivity ?: return
                val viewModel = androidx.lifecycle.ViewModelProvider(fragment)[UserViewModel::class.java]
                fragment.lifecycleScope.launch {
                    try {
                        viewModel.updateGender(gender)
                        TacAccountManager.cachedAccount?.user?.gender = gender
                        activity.showStep(RegisterStep.YEAR)
                    } catch (e: Exception) {
                        ToastUtils.show(0, e.message)
                    }
                }
            }
        }
    }
}
