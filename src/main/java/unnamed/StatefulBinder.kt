package unnamed

/**
 * A snapshot as SnapshotKt sees it: its id (RESULT), the ids it must not read (invalid, a
 * LongSet), an optional observer told of every state read, and the states it has written
 * (modified), made on the first write.
 */
open class StatefulBinder(@JvmField val RESULT: Long, @JvmField var invalid: Any?) {
    @JvmField
    var readObserver: ((Any) -> Unit)? = null

    @JvmField
    var modified: HashSetTable? = null
}
