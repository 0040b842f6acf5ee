/*
 * Writes both first counts into the current account's pay status, clears cachedData and stores the
 * account. It does nothing when there is no current account.
 */
package unnamed

import com.renvenia.tac.model.datastore.UserAccountDataStore

suspend fun updatePayStats(firstReplyCount: Int, firstSendCount: Int) {
    val account = TacAccountManager.currentAccount ?: return
    account.payStatus?.apply {
        first_reply_count = firstReplyCount
        first_send_count = firstSendCount
    }
    TacAccountManager.currentAccount = account
    TacAccountManager.cachedData = null
    UserAccountDataStore.storeAccount(account)
}
