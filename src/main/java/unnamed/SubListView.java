/*
 * Read-only window over a range of a backing list. Indexes are checked against the window size and
 * shifted by the start offset before reaching the backing list, and nested windows point straight
 * at the same backing list with their offsets added.
 */
package unnamed;

import java.util.List;

public final class SubListView extends ReadOnlyList {

    public final List list;
    public final int offset;
    public final int size;

    public SubListView(List list, int fromIndex, int toIndex) {
        super();
        this.list = list;
        this.offset = fromIndex;
        GeneralUtils.checkRangeBounds(fromIndex, toIndex, list.size());
        // The size is fixed here, so later size changes in the backing list do not change the
        // window.
        this.size = toIndex - fromIndex;
    }

    @Override
    public final Object get(int i) {
        GeneralUtils.checkIndex(i, this.size);
        return this.list.get(this.offset + i);
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        GeneralUtils.checkRangeBounds(fromIndex, toIndex, this.size);
        int i = this.offset;
        // Offsets add up: in a window starting at 2, subList(1, 3) covers backing indexes 3 to 5,
        // end exclusive.
        return new SubListView(this.list, fromIndex + i, i + toIndex);
    }
}
