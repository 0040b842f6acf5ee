package unnamed

/**
 * Where the list viewer stands relative to the loaded pages (paging's hint): how many items are
 * shown before the first and after the last loaded item.
 */
open class ViewportHint(
    @JvmField val presentedItemsBefore: Int,
    @JvmField val presentedItemsAfter: Int,
)
