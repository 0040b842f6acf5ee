package unnamed

/**
 * How pages are loaded (paging's PagingConfig), as PagingState holds it. Equality covers every
 * field, so two states with equal settings compare equal.
 */
data class PagingConfig(
    @JvmField val pageSize: Int,
    @JvmField val prefetchDistance: Int,
    @JvmField val enablePlaceholders: Boolean,
    @JvmField val initialLoadSize: Int,
    @JvmField val maxSize: Int,
    @JvmField val jumpThreshold: Int
)
