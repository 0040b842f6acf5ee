/*
 * Keeps at most one pending list update and flushes it through dispatchPending as adapter
 * notifications on snapshot.options; batchType 0 means nothing is pending, 1 an insert, 2 a
 * removal and 3 a change. change() widens a pending change when it can, while move() and any
 * change that cannot merge flush first. Every position is shifted by sourceWidth, and inserts or
 * removals at either end first trade items against the placeholder counts sourceWidth and
 * sourceHeight.
 */
package unnamed;

public final class BatchingListUpdate {
    public int batchCount;
    public Object batchPayload;
    public byte batchType;
    public int batchStart;
    public final ViewportSnapshot snapshot;

    /**
     * Starts with no pending batch; the -1 start and count are never read while batchType is 0.
     */
    public BatchingListUpdate(ViewportSnapshot viewportSnapshot) {
        this.snapshot = viewportSnapshot;
        this.batchType = (byte) 0;
        this.batchStart = -1;
        this.batchCount = -1;
        this.batchPayload = null;
    }

    public final void dispatchPending() {
        byte b = this.batchType;
        if (b == 0) {
            return;
        }
        ViewportSnapshot viewportSnapshot = this.snapshot;
        if (b != 1) {
            if (b != 2) {
                if (b == 3) {
                    int start = this.batchStart;
                    int count = this.batchCount;
                    Object payload = this.batchPayload;
                    // A change goes out as one notifyItemsChanged with its payload, shifted past
                    // the leading placeholders, and leaves sourceDepth alone.
                    viewportSnapshot.options.notifyItemsChanged(start + viewportSnapshot.sourceWidth, count, payload);
                }
            } else {
                int start = this.batchStart;
                int count = this.batchCount;
                IndexedList itemListRegistry = viewportSnapshot.targetBounds;
                PageTransformerWrapper pageTransformerWrapper = viewportSnapshot.options;
                // A removal that ends before sourceDepth, or any removal while visibleFlag is 3,
                // takes the front or middle path; only one that reaches the end with visibleFlag
                // not 3 trades items for trailing placeholders.
                if (start + count < viewportSnapshot.sourceDepth || viewportSnapshot.visibleFlag == 3) {
                    // Only a removal that starts at 0 while enabledFlag is not 3 trades items for
                    // leading placeholders.
                    if (start > 0 || viewportSnapshot.enabledFlag == 3) {
                        pageTransformerWrapper.notifyItemsRemoved(start + viewportSnapshot.sourceWidth, count);
                    } else {
                        // A removal at the front turns up to offset - sourceWidth items into
                        // placeholders (offset: the new list's leading placeholders) and removes
                        // the rest. E.g. with offset 5, sourceWidth 2 and count 4, one item is
                        // removed at 2, three change at 2 to 4, and sourceWidth becomes 5.
                        int min = Math.min(itemListRegistry.offset - viewportSnapshot.sourceWidth, count);
                        // This goes negative when the new list has fewer leading placeholders than
                        // sourceWidth, and then all count items are removed.
                        if (min < 0) {
                            min = 0;
                        }
                        int rest = count - min;
                        if (rest > 0) {
                            pageTransformerWrapper.notifyItemsRemoved(viewportSnapshot.sourceWidth, rest);
                        }
                        if (min > 0) {
                            // enabledFlag 2 makes later inserts at 0 plain inserts, instead of
                            // turning these placeholders back into items.
                            viewportSnapshot.enabledFlag = 2;
                            pageTransformerWrapper.notifyItemsChanged(viewportSnapshot.sourceWidth, min, PlaceholderChange.ITEM_TO_PLACEHOLDER);
                            viewportSnapshot.sourceWidth += min;
                        }
                    }
                } else {
                    // A removal reaching the end turns up to the new list's trailing placeholders
                    // minus sourceHeight items into trailing placeholders, then removes the rest
                    // after them.
                    int min = Math.min((itemListRegistry.size() - itemListRegistry.offset - itemListRegistry.count) - viewportSnapshot.sourceHeight, count);
                    // Clamped at 0 when the new list's trailing placeholders don't exceed
                    // sourceHeight, so the whole count is removed.
                    if (min < 0) {
                        min = 0;
                    }
                    // For example, a new list of size 20 with offset 3 and count 12 has 5 trailing
                    // placeholders; with sourceHeight 2 and a removal of 4, 3 items change to
                    // placeholders, 1 is removed after them, and sourceHeight becomes 5.
                    int rest = count - min;
                    if (min > 0) {
                        // visibleFlag 2 sends later inserts at the end down the front or middle
                        // path, so they no longer consume these trailing placeholders.
                        viewportSnapshot.visibleFlag = 2;
                        pageTransformerWrapper.notifyItemsChanged(viewportSnapshot.sourceWidth + start, min, PlaceholderChange.ITEM_TO_PLACEHOLDER);
                        viewportSnapshot.sourceHeight += min;
                    }
                    if (rest > 0) {
                        pageTransformerWrapper.notifyItemsRemoved(start + min + viewportSnapshot.sourceWidth, rest);
                    }
                }
                // sourceDepth drops by the full count, including the items that became
                // placeholders.
                viewportSnapshot.sourceDepth -= count;
            }
        } else {
            int start = this.batchStart;
            int count = this.batchCount;
            PageTransformerWrapper pageTransformerWrapper = viewportSnapshot.options;
            // An insert before sourceDepth, or any insert while visibleFlag is 2, takes the front
            // or middle path; other appends first fill trailing placeholders.
            if (start < viewportSnapshot.sourceDepth || viewportSnapshot.visibleFlag == 2) {
                if (start > 0 || viewportSnapshot.enabledFlag == 2) {
                    pageTransformerWrapper.notifyItemsInserted(start + viewportSnapshot.sourceWidth, count);
                } else {
                    // At position 0, up to sourceWidth leading placeholders turn into items: with
                    // sourceWidth 3 and count 5, positions 0 to 2 change, sourceWidth becomes 0,
                    // and 2 items are inserted at 0.
                    int min = Math.min(count, viewportSnapshot.sourceWidth);
                    if (min > 0) {
                        viewportSnapshot.enabledFlag = 3;
                        pageTransformerWrapper.notifyItemsChanged(0 - min + viewportSnapshot.sourceWidth, min, PlaceholderChange.PLACEHOLDER_TO_ITEM);
                        viewportSnapshot.sourceWidth -= min;
                    }
                    int rest = count - min;
                    if (rest > 0) {
                        pageTransformerWrapper.notifyItemsInserted(viewportSnapshot.sourceWidth, rest);
                    }
                }
            } else {
                // At the end, up to sourceHeight trailing placeholders turn into items, and the
                // remaining items are inserted after them.
                int min = Math.min(count, viewportSnapshot.sourceHeight);
                if (min > 0) {
                    viewportSnapshot.visibleFlag = 3;
                    pageTransformerWrapper.notifyItemsChanged(viewportSnapshot.sourceWidth + start, min, PlaceholderChange.PLACEHOLDER_TO_ITEM);
                    viewportSnapshot.sourceHeight -= min;
                }
                int rest = count - min;
                if (rest > 0) {
                    pageTransformerWrapper.notifyItemsInserted(start + min + viewportSnapshot.sourceWidth, rest);
                }
            }
            viewportSnapshot.sourceDepth += count;
        }
        // Resetting batchType to 0 marks the batch as sent; batchStart and batchCount keep their
        // old values until the next batch sets them.
        this.batchPayload = null;
        this.batchType = 0;
    }

    // Merges an overlapping change with the same payload into the pending batch.
    public final void change(int i, int i2, Object obj) {
        if (this.batchType == 3) {
            int start = this.batchStart;
            int end = this.batchCount + start;
            if (i <= end) {
                int newEnd = i + i2;
                // A merge needs ranges that overlap or touch and the identical payload object
                // (==). For example, a pending start 5 with count 3, plus change(8, 2), gives
                // start 5 and count 5.
                if (newEnd >= start && this.batchPayload == obj) {
                    this.batchStart = Math.min(i, start);
                    this.batchCount = Math.max(end, newEnd) - this.batchStart;
                    return;
                }
            }
        }
        // Otherwise the pending batch, whatever its type, is flushed first so that notifications
        // keep their order.
        dispatchPending();
        this.batchStart = i;
        this.batchCount = i2;
        this.batchPayload = obj;
        this.batchType = 3;
    }

    public final void move(int i, int i2) {
        // Moves are never batched; flushing first keeps positions consistent with what was already
        // sent, and sourceDepth is left unchanged.
        dispatchPending();
        ViewportSnapshot viewportSnapshot = this.snapshot;
        PageTransformerWrapper pageTransformerWrapper = viewportSnapshot.options;
        int offset = viewportSnapshot.sourceWidth;
        pageTransformerWrapper.delegate.notifyItemMoved(i + offset, i2 + offset);
    }
}
