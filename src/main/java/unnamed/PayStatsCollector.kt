/*
 * Reacts to values emitted for the user center screen, and kind picks the reaction. Kind 0 saves
 * pay stats into the current account and refreshes the pay display. Kinds 1 and 2 set
 * institution_join to 0 or 1 and refresh the add-institution button. Kinds 3 and 4 store a
 * relationship status string and refresh the follow button. Any other kind only logs the value.
 */
package unnamed

import com.renvenia.tac.model.bean.pay.PayStatsData
import com.renvenia.tac.model.datastore.UserAccountDataStore
import kotlinx.coroutines.flow.FlowCollector

class PayStatsCollector(
    val fragment: UserCenterFragment,
    val kind: Byte,
) : FlowCollector<Any> {


    /**
     * With no current account nothing is stored, but showPayStatus still runs.
     */
    suspend fun savePayStats(payStats: PayStatsData) {
        AppCommon.currentAccount?.let {
            it.payStatus = payStats
            AppCommon.currentAccount = it
            AppCommon.cachedAccount = null
            // The account is persisted before the screen refresh, which runs only after this
            // suspend call returns.
            UserAccountDataStore.storeAccount(it)
        }
        fragment.showPayStatus()
    }

    @Override
    override suspend fun emit(value: Any) {
        when (kind.toInt()) {
            0 -> {
                savePayStats(value as PayStatsData)
            }

            1 -> {
                fragment.userInfo?.institution_join = 0
                fragment.updateAddInstitutionButton()
            }

            2 -> {
                fragment.userInfo?.institution_join = 1
                fragment.updateAddInstitutionButton()
            }

            3 -> {
                // The value must be a String, or this cast throws ClassCastException.
                var state = value as String
                // refreshRelationship runs before the new status is written into userInfo.
                fragment.refreshRelationship()
                fragment.userInfo?.relationship_status = state
                fragment.updateFollowButton()
            }

            4 -> {
                var state = value as String
                fragment.refreshRelationship()
                fragment.userInfo?.relationship_status = state
                fragment.updateFollowButton()
            }

            else -> {
                val userCenterViewModel = value as String
                AppLogger.i(
                    "UserCenterFragment",
                    "setVisit userId=" + fragment.userId + ", message=" + userCenterViewModel
                )
            }
        }
    }
}
