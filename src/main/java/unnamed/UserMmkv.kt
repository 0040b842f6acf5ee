package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Small per-user values (e.g. "pending_deep_link", a link kept while the user logs in), kept in
 * the app's settings DataStore.
 */
object UserMmkv {

    /** The stored value of key, or default when unset; the default's type picks the value type. */
    fun <T> getValue(key: String, default: T): Flow<T> = flow { emit(key.fromDataStore(default)) }

    suspend fun putValue(key: String, value: Any) {
        putDataStoreValue(key, value)
    }
}

/** The same store under the name AppUtils3 uses. */
typealias DataStorePreferences = UserMmkv
