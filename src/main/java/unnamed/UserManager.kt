package unnamed

import com.renvenia.tac.model.bean.user.UserAccount
import com.renvenia.tac.model.datastore.UserAccountDataStore

/**
 * Profile fields changed on the server are written to the signed-in account and stored, so every
 * screen shows them.
 */
object UserManager {

    val account: UserAccount?
        get() = TacAccountManager.currentAccount

    suspend fun updateNickname(nickname: String) = update { it.user.nickname = nickname }

    suspend fun updateSignature(signature: String) = update { it.user.signature = signature }

    suspend fun updateAvatar(url: String?) = update { it.user.avatar = url }

    suspend fun updateBackgroundImage(url: String?) = update { it.user.background_image = url }

    private suspend fun update(change: (UserAccount) -> Unit) {
        val current = account ?: return
        change(current)
        UserAccountDataStore.storeAccount(current)
    }
}
