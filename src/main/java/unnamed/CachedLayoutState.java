/*
 * Mutable holder of layout bookkeeping: offsets, row and column indices, a span list and an
 * optional array of saved offsets. All fields are public and are read and written directly.
 */
package unnamed;

import java.util.ArrayList;

public final class CachedLayoutState {
    public int lineCount;
    public int endOffset;
    public int startOffset;
    public int rowIndex;
    public boolean isFullSpan;
    public int columnIndex;
    public LayoutStateOwner owner;
    public int[] savedOffsets;
    public boolean hasSavedState;
    public int anchorPosition;
    public final ArrayList spans;

    /**
     * Starts with hasSavedState false, savedOffsets null and anchorPosition zero. spans is created
     * once here and, being final, is never replaced.
     */
    public CachedLayoutState() {
        hasSavedState = false;
        anchorPosition = 0;
        savedOffsets = null;
        spans = new ArrayList();
    }
}
