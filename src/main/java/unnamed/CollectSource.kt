package unnamed

/** A source whose values a ValueCollector gathers inside a coroutine scope. */
interface CollectSource {
    suspend fun collectInto(collector: ValueCollector)
}
