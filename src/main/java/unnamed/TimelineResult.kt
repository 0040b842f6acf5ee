package unnamed

/**
 * One page loaded by TimelineLoader: its items, the keys before and after it (the first and last
 * photoId), and the counts of items before and after it (Int.MIN_VALUE when not known).
 */
class TimelineResult(
    @JvmField val data: List<Any?>,
    @JvmField val prevKey: Any?,
    @JvmField val nextKey: Any?,
    @JvmField val itemsBefore: Int,
    @JvmField val itemsAfter: Int,
)
