package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs the transform on the given preferences and freezes the preferences it returns.
 */
internal suspend fun scopedPreferencesEdit(receiver: MutablePreferences, block: suspend (MutablePreferences) -> Any?): MutablePreferences {
    // The cast throws if the block returns anything other than MutablePreferences.
    val transformed = block(receiver) as MutablePreferences
    // Freeze the result so it can no longer be mutated.
    transformed.mutationGuard.inProgress.set(true)
    return transformed
}

internal suspend fun copyPreferencesScope(receiver: MutablePreferences, block: suspend (MutablePreferences) -> Unit): MutablePreferences {
    // The block edits a new map built from the receiver's entries in the same order. The
    // receiver's map is not passed in.
    val value = MutablePreferences(LinkedHashMap(receiver.asMap()), false)
    block(value)
    return value
}

internal suspend fun scopedUnit(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit
) {
    scope.block()
}

internal suspend fun forwardCollect(
    collector: FlowCollector<Any?>,
    block: suspend CoroutineScope.(FlowCollector<Any?>) -> Unit
): Unit = coroutineScope {
    // coroutineScope returns only after every child the block launches has finished.
    block(collector)
}
