package unnamed

import androidx.datastore.preferences.core.edit
import com.renvenia.tac.TacApplication
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DataStoreValueCoroutine(val key: String, val value: String, val mode: Byte) {

	// Mode 0 reads the stored value for the key, any other mode stores the value under the key
	suspend operator fun invoke(): Any? {
		return if (mode == 0.toByte()) {
			// value doubles as the default when the key has no stored entry, and only the first
			// emission is read.
			TacApplication.instance.dataStore.data.map { it[stringPreferencesKey(key)] ?: value }.first()
		} else {
			TacApplication.instance.dataStore.edit { it[stringPreferencesKey(key)] = value }
		}
	}
}
