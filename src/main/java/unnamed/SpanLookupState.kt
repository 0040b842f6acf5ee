package unnamed

import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid layout manager whose span lookup an adapter replaced: the lookup it had before and the
 * one put in (so the original can be restored when the adapter leaves).
 */
class SpanLookupState(
    @JvmField val layoutManager: GridLayoutManager,
    @JvmField val originalLookup: GridLayoutManager.SpanSizeLookup,
    @JvmField val headerLookup: GridLayoutManager.SpanSizeLookup,
)
