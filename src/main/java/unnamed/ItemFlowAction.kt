package unnamed

/**
 * One update of a data store's value, as the store's initializer runs it: transform receives the
 * current value and returns the one to store, which collect also returns.
 */
interface ItemFlowAction {
    suspend fun collect(transform: suspend (Any?) -> Any?): Any?
}
