package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.renvenia.tac.TacApplication
import java.io.File
import kotlinx.coroutines.flow.first

private object SettingsStore {
    @Volatile
    var instance: DataStore<Preferences>? = null
}

/**
 * The app's settings store (flags such as "privacy_policy_agreed"), one per process, in
 * files/datastore/tac_settings.preferences_pb.
 */
val Context.dataStore: DataStore<Preferences>
    get() = SettingsStore.instance ?: synchronized(SettingsStore) {
        SettingsStore.instance ?: PreferenceDataStoreFactory.create(
            produceFile = { File(applicationContext.filesDir, "datastore/tac_settings.preferences_pb") }
        ).also { SettingsStore.instance = it }
    }

private fun appDataStore(): DataStore<Preferences> =
    (TacApplication.instance ?: throw IllegalStateException("TacApplication is not created yet")).dataStore

/**
 * Reads this key from the app's settings store; the default's type (Boolean, Int, Long, Float or
 * String) picks the value type, and the default is returned when the key is unset.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> String.fromDataStore(default: T): T {
    val prefs = appDataStore().data.first()
    val value: Any? = when (default) {
        is Boolean -> prefs[booleanPreferencesKey(this)]
        is Int -> prefs[intPreferencesKey(this)]
        is Long -> prefs[longPreferencesKey(this)]
        is Float -> prefs[floatPreferencesKey(this)]
        is String -> prefs[stringPreferencesKey(this)]
        else -> throw IllegalArgumentException("Unsupported type for key $this")
    }
    return (value ?: default) as T
}

/**
 * Writes a Boolean, Int, Long, Float or String value under the key in the app's settings store.
 */
suspend fun putDataStoreValue(key: String, value: Any) {
    appDataStore().edit { prefs ->
        when (value) {
            is Boolean -> prefs[booleanPreferencesKey(key)] = value
            is Int -> prefs[intPreferencesKey(key)] = value
            is Long -> prefs[longPreferencesKey(key)] = value
            is Float -> prefs[floatPreferencesKey(key)] = value
            is String -> prefs[stringPreferencesKey(key)] = value
            else -> throw IllegalArgumentException("Unsupported type for key $key")
        }
    }
}
