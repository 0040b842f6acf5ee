/*
 * Collects institution verification results from a flow and, for each one, finishes a teacher's
 * sign-up. It writes the chosen gender, the verification info and the role into the cached
 * account's user, promotes that account to the current one, clears the cache and stores the
 * account. It then hides the fragment's loading state. Only while the fragment is still added to
 * an activity does it show a success dialog, with ChooseSchoolAction tags 0 and 1 bound to its two
 * buttons, and record the registration.
 */
package unnamed

import com.renvenia.tac.model.bean.user.InstitutionVerifyInfo
import com.renvenia.tac.model.datastore.UserAccountDataStore
import java.util.Objects
import kotlinx.coroutines.flow.FlowCollector

class InstitutionVerifyCollector(gender: Int, @JvmField val fragment: TeacherSexFragment) : FlowCollector<InstitutionVerifyInfo> {
    @JvmField
    val gender: Byte = gender.toByte()

    override suspend fun emit(value: InstitutionVerifyInfo) {
        saveVerifiedInstitution(value)
    }

    suspend fun saveVerifiedInstitution(verifyInfo: InstitutionVerifyInfo) {
        val account = TacAccountManager.cachedAccount
        if (account != null) {
            val user = account.user
            if (user != null) user.gender = this.gender.toInt()
        }

        if (account != null) {
            val user = account.user
            if (user != null) user.institution_verification = verifyInfo
            // A teacher's account takes the institution role, as the institution's registration does.
            if (user != null) user.role = "institution"
        }

        TacAccountManager.currentAccount = account
        TacAccountManager.cachedAccount = null
        UserAccountDataStore.storeAccount(account)
        this.fragment.hideLoading()
        if (this.fragment.isAdded && this.fragment.activity != null) {
            val fragment = this.fragment
            if (fragment.isAdded && fragment.activity != null) {
                val builder = AlertDialogBuilder(Objects.requireNonNull(fragment.requireContext()), 5.toByte())
                AlertDialogBuilder.bindGoHome(builder, ChooseSchoolAction(fragment, 0.toByte()))
                AlertDialogBuilder.bindAddAdmin(builder, ChooseSchoolAction(fragment, 1.toByte()))
                builder.createSuccessDialog().show()
                AnalyticsTracker.trackRegistration()
                Logger3.log("ChooseSchoolFragment", "老师注册成功")
            }
        } else {
            Logger3.log("ChooseSchoolFragment", "Fragment not attached to activity, skipping teacher sex selection")
        }
    }
}
