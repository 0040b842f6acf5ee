package unnamed

import com.renvenia.tac.model.bean.pay.PayStatsData
import com.renvenia.tac.model.bean.user.UserBean
import com.renvenia.tac.model.datastore.UserAccountDataStore
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors that keep the signed-in account up to date with what MainActivity loads.
 */
object FlowCollectors {

    /**
     * Takes a PayStatsData as the account's pay status and stores the account.
     */
    @JvmField
    val PAY: FlowCollector<Any?> = FlowCollector { value ->
        val account = TacAccountManager.currentAccount
        if (value is PayStatsData && account != null) {
            account.payStatus = value
            UserAccountDataStore.storeAccount(account)
        }
    }

    /**
     * Takes a UserBean as the account's user, keeps the selected child of a parent, and stores
     * the account.
     */
    @JvmField
    val USER: FlowCollector<Any?> = FlowCollector { value ->
        val account = TacAccountManager.currentAccount
        if (value is UserBean && account != null && value.user_id == account.user.user_id) {
            val selected = TacAccountManager.getSelectedStudentRelation()?.relation_id
            value.student_relations?.forEach { it.select = it.relation_id == selected }
            val updated = account.copy(user = value)
            TacAccountManager.currentAccount = updated
            UserAccountDataStore.storeAccount(updated)
        }
    }
}
