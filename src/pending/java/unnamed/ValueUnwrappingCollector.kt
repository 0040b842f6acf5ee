package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps upstream items: mode 0 takes Pair items, any other mode takes ResultHolder items.
 */
class ValueUnwrappingCollector(
    val collector: FlowCollector<Any?>,
    val mode: Byte
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (mode == 0.toByte()) {
            val pair = value as Pair<*, *>
            // Null seconds are dropped, not emitted.
            pair.second?.let { emittedValue ->
                collector.emit(emittedValue)
            }
        } else {
            val result = value as ResultHolder
            when (result) {
                is ErrorAccessor -> throw result.cause
                is ValueContainer -> collector.emit(result.value)
                is UnknownState, is ExceptionCarrier<*>, is ClosedToken -> {
                    error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
