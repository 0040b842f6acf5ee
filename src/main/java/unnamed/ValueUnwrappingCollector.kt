/*
 * Sits downstream of a flow and forwards only the payload of each item to the wrapped collector.
 * Mode 0 forwards a Pair's second value and drops any item whose second value is null. Other modes
 * forward a DataState's value and rethrow a ReadFailureState's error, which ends the flow.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps upstream items: mode 0 takes Pair items, any other mode takes the data store's
 * CacheState items.
 */
class ValueUnwrappingCollector(
    val collector: FlowCollector<Any?>,
    val mode: Byte
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (mode == 0.toByte()) {
            val pair = value as kotlin.Pair<*, *>
            pair.second?.let { emittedValue ->
                collector.emit(emittedValue)
            }
        } else {
            val result = value as CacheState
            when (result) {
                is ReadFailureState -> throw result.error
                is DataState -> collector.emit(result.value)
                is UninitializedState, is ClosedState -> {
                    // These states are not expected at this point, so they end the flow with
                    // IllegalStateException.
                    error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
