/*
 * Handles two registration flows of LoginYearFragment in RegisterActivity. Kind 0 reacts to a
 * string emission by submitting the selected year. Any other kind completes registration with the
 * returned StudentInfoBean. Completion fills in the pending account, makes it the current account
 * and stores it, and then opens the main screen for the activity's role.
 */
package unnamed

import com.renvenia.tac.model.bean.user.StudentInfoBean
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.ui.login.RegisterActivity
import kotlinx.coroutines.flow.FlowCollector

class RegisterSuccessCollector(
    val fragment: LoginYearFragment,
    val activity: RegisterActivity,
    val kind: Byte,
) : FlowCollector<Any?> {

    /**
     * If AppSession.pendingAccount is null, no account is stored, but navigation and tracking
     * still run.
     */
    suspend fun completeRegistration(success: StudentInfoBean) {
        val f = fragment
        f.hideLoading()
        // Update pending registration cache with student_info.
        val account = AppSession.pendingAccount
        account?.user?.role = activity.role
        account?.user?.country_code = activity.countryCode
        account?.user?.student_info = success
        account?.let {
            // The account becomes current and the pending slot is cleared before it is persisted.
            AppSession.currentAccount = it
            AppSession.pendingAccount = null
            UserAccountDataStore.storeAccount(it)
        }

        val role = activity.role
        // Navigation runs only while the fragment is attached, since requireContext would throw
        // otherwise.
        if (f.isAdded && f.context != null) {
            // A role outside these three opens the student main screen.
            when (role) {
                "student" -> Navigator.startMain(f.requireContext(), "student")
                "parent" -> Navigator.startMain(f.requireContext(), "parent")
                "institution" -> Navigator.startMain(f.requireContext(), "institution")
                else -> Navigator.startMain(f.requireContext(), "student")
            }
        } else {
            Logger3.warn("ChooseYearFragment", "Fragment not attached to activity, cannot start MainActivity")
        }

        AnalyticsTracker.trackRegistration()
        Logger3.warn("ChooseYearFragment", "学生注册成功")
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0.toByte() -> {
                // The string is only cast, and its content is not used.
                value as String
                fragment.submitSelectedYear(activity)
            }
            else -> completeRegistration(value as StudentInfoBean)
        }
    }
}
