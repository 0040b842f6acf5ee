package unnamed

/**
 * Int values in the app's settings store (see DataStoreValues.kt), such as the last check-in rank
 * "<user id>rank_up" that the rank page compares with.
 */
object SpUtils {

    /** The stored value, or 0 when the key is unset. */
    suspend fun getInt(key: String): Int = key.fromDataStore(0)

    suspend fun put(key: String, value: Int) = putDataStoreValue(key, value)
}
