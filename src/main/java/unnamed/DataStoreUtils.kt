package unnamed

/**
 * String values in the app's settings store (see DataStoreValues.kt), such as the per-user
 * subject list "local_subjects_<user id>" and the cached exam date "exam_date_v2_<user id>".
 */
object DataStoreUtils {

    /** The stored value, or default when the key is unset. */
    suspend fun getString(key: String, default: String): String = key.fromDataStore(default)

    suspend fun putString(key: String, value: String) = putDataStoreValue(key, value)

    /** Same as putString, under the name the subject picker uses. */
    suspend fun putData(key: String, value: String) = putDataStoreValue(key, value)
}
