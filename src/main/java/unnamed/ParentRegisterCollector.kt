/*
 * Completes parent registration when a flow emits a role string. The cached account gets a gender
 * and the role, becomes the current account and is stored, and the cache is cleared. The main
 * screen then opens if the fragment is still attached.
 */
package unnamed

import com.renvenia.tac.model.datastore.UserAccountDataStore
import kotlinx.coroutines.flow.FlowCollector

class ParentRegisterCollector(
    private val fragment: ParentSexFragment,
    private val variant: Byte
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        registerParent(value)
    }

    // Variant 0 registers a male parent (gender 1), any other variant a female parent (gender 2).
    suspend fun registerParent(account: String) {
        val gender = if (variant.toInt() == 0) 1 else 2
        // The cached account is changed in place and then read again; if it is null, no fields are
        // set, and null becomes current and is stored.
        var selectedAccount = TacAccountManager.cachedAccount
        selectedAccount?.user?.gender = gender
        selectedAccount?.user?.role = account
        selectedAccount = TacAccountManager.cachedAccount
        TacAccountManager.currentAccount = selectedAccount
        TacAccountManager.cachedAccount = null
        UserAccountDataStore.storeAccount(selectedAccount)
        fragment.hideLoading()
        // When the fragment is detached, only a log line is written; the registration tracking
        // below still runs in both cases.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            val tacActivity = fragment.getActivity()
            val context = fragment.requireContext()
            MainActivityStarter.start(context, "parent")
            tacActivity?.finish()
        } else {
            AppLog.log(
                "ChooseSchoolFragment",
                if (variant.toInt() == 0) {
                    "Fragment not attached to activity, skipping male parent selection"
                } else {
                    "Fragment not attached to activity, skipping female parent selection"
                }
            )
        }
        AnalyticsTracker.trackRegistration()
        AppLog.log(
            "ChooseSchoolFragment",
            "家长注册成功"
        )
    }

}
