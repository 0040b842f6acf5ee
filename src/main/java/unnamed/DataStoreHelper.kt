package unnamed

/**
 * Typed reads of the app's settings DataStore.
 */
object DataStoreHelper {

    suspend fun getBoolean(key: String, default: Boolean): Boolean = key.fromDataStore(default)

    suspend fun putBoolean(key: String, value: Boolean) = putDataStoreValue(key, value)
}

/** The same store helper under the name the settings toggle uses. */
typealias GlobalPreferences = DataStoreHelper
