/*
 * Shows a window of a parent list without copying it: index i reads parent index offset + i. For
 * example, offset 2 and length 3 serve parent elements 2 to 4.
 */
package unnamed;

/**
 * A view of length elements of an ImmutableList starting at offset (ImmutableList.subList).
 */
public final class SubImmutableList extends ImmutableList {
    public final transient ImmutableList parent;
    public final transient int offset;
    public final transient int length;

    public SubImmutableList(ImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        // Bounds are checked against length, not against the parent's size.
        if (index < 0 || index >= this.length) {
            throw new IndexOutOfBoundsException("index " + index + " out of size " + this.length);
        }
        return this.parent.get(index + this.offset);
    }

    @Override
    public int size() {
        return this.length;
    }
}
