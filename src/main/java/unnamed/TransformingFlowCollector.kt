/*
 * Reads one DataStore preference by key from each emitted Preferences and passes it downstream.
 * Kind 0 reads a boolean that is false when absent. Any other kind reads an int that is -1 when
 * absent.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlowCollector(
    val downstream: FlowCollector<Any?>,
    val key: String,
    val kind: Byte,
) : FlowCollector<Any?> {

    override suspend fun emit(it: Any?) {
        when (kind.toInt()) {
            0 -> {
                val lang = (it as Preferences)[booleanPreferencesKey(key)] ?: false
                downstream.emit(lang)
            }
            else -> {
                val lang = (it as Preferences)[intPreferencesKey(key)] ?: -1
                downstream.emit(lang)
            }
        }

    }
}
