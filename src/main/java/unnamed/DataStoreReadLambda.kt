/*
 * Reads one preference value once: it takes the current DataStore snapshot and returns the value
 * of the first entry whose key name equals key, or null if none matches. Both modes do the same
 * read.
 */
package unnamed

import com.renvenia.tac.TacApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DataStoreReadLambda(
    private val key: String,
    private val mode: Byte
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        when (mode) {
            0.toByte() -> {
                return TacApplication.instance.dataStore.data
                    .map { prefs -> prefs.asMap().entries.firstOrNull { it.key.name == key }?.value }
                    .first()
            }

            else -> {
                return TacApplication.instance.dataStore.data
                    .map { prefs -> prefs.asMap().entries.firstOrNull { it.key.name == key }?.value }
                    .first()
            }
        }
    }
}
