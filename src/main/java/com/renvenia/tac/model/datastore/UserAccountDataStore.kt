/*
 * Keeps the signed-in account as a JSON string in a DataStore. init must run before any other
 * call, because the store is a lateinit field set from the application context.
 */
package com.renvenia.tac.model.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import com.renvenia.tac.model.bean.user.UserAccount
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first
import unnamed.JsonUtils

object UserAccountDataStore {
    private lateinit var dataStore: DataStore<String>

    /**
     * Reads the stored string once. Blank or unparsable data, or an empty access token, all give
     * null.
     */
    suspend fun getAccount(): UserAccount? {
        val str = dataStore.data.first()
        if (str.isNotBlank()) {
            try {
                val result = Gson().fromJson<UserAccount>(str, object : TypeToken<UserAccount>() {}.type)
                if (result.access_token.length > 0) {
                    return result
                }
            } catch (_: Exception) {
                // Unreadable stored data counts as no account
            }
        }
        return null
    }

    /**
     * A null account or an empty token stores an empty string, which getAccount then reads as no
     * account.
     */
    suspend fun storeAccount(account: UserAccount?) {
        dataStore.updateData {
            if (account?.access_token?.isNotEmpty() == true) {
                JsonUtils.gson.toJson(account)
            } else {
                ""
            }
        }
    }

    fun init(context: Context) {
        dataStore = context.applicationContext.userAccountDataStore
    }

    suspend fun clear() {
        dataStore.updateData { "" }
    }
}
