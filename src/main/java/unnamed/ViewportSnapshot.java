package unnamed;

import java.util.Objects;

/**
 * Snapshot of a source's size and two flags, taken when the snapshot is built.
 */
public final class ViewportSnapshot {

    public final IndexedList sourceBounds;
    public final IndexedList targetBounds;
    public final PageTransformerWrapper options;

    public int sourceWidth;
    public int sourceHeight;
    public int sourceDepth;
    public byte enabledFlag;
    public byte visibleFlag;

    public ViewportSnapshot(
            IndexedList sourceBounds,
            IndexedList targetBounds,
            PageTransformerWrapper options) {
        // sourceBounds must not be null. targetBounds and options may be null.
        this.sourceBounds = Objects.requireNonNull(sourceBounds);
        this.targetBounds = targetBounds;
        this.options = options;
        // The sizes are copied once, so later changes to sourceBounds do not show up here.
        // Width is the placeholders before the loaded items, height those after them, depth the
        // loaded items themselves.
        sourceWidth = sourceBounds.offset;
        sourceHeight = sourceBounds.size() - sourceBounds.offset - sourceBounds.count;
        sourceDepth = sourceBounds.count;
        // Both flags start at 1.
        enabledFlag = 1;
        visibleFlag = 1;
    }
}
