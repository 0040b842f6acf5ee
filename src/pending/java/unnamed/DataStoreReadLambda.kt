package unnamed

import kotlinx.coroutines.flow.first

class DataStoreReadLambda(
    private val key: String,
    private val mode: Byte
) : suspend () -> Any? {
    /**
     * Reads one snapshot through first() and does not keep observing the DataStore.
     */
    override suspend fun invoke(): Any? {
        when (mode) {
            0.toByte() -> {
                return PreferenceValueFlow(CompatUtils.dataStore.data, key, 0)
                    .first()
            }

            else -> {
                return PreferenceValueFlow(CompatUtils.dataStore.data, key, 1)
                    .first()
            }
        }
    }
}
