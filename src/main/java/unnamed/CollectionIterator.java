/*
 * Iterates one of three views over an array-backed collection: the ArrayMap's keys, the ArrayMap's
 * values, or the ArraySet's elements. next() reads the element at index from the source chosen by
 * kind, then advances. remove() steps back to that element and deletes it from the source. next()
 * must come before each remove(), and canRemove tracks that order.
 */
package unnamed;

import java.util.Iterator;

/**
 * kind picks the source. Kinds 0 and 1 read the ArrayMap's keys and values, and any other kind reads
 * the ArraySet's b array by index. size is fixed at construction and only shrinks through
 * remove().
 */
public final class CollectionIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    /**
     * Set by each successful next() and cleared by remove(), so two removals in a row without a
     * next() fail.
     */
    public boolean canRemove;
    public int index;
    public Object source;
    public int size;
    public byte kind;

    /**
     * Takes its size from the set's c field when it is built, so later changes to the set that
     * bypass remove() are not seen.
     */
    public CollectionIterator(ArraySet parent) {
        this(parent.c);
        this.source = parent;
        this.kind = 2;
    }

    public CollectionIterator(ArrayMap parent, byte b) {
        this(parent.size());
        this.kind = b;
        this.source = parent;
    }

    public CollectionIterator(int size) {
        this.size = size;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        Object result;
        if (hasNext()) {
            // Reads at the current index before advancing. With size 3, calls return positions 0,
            // 1 and 2, and a fourth call throws.
            int index = this.index;
            switch (this.kind) {
                case 0:
                    result = ((ArrayMap) this.source).keyAt(index);
                    break;
                case 1:
                    result = ((ArrayMap) this.source).valueAt(index);
                    break;
                default:
                    result = ((ArraySet) this.source).b[index];
                    break;
            }
            this.index = this.index + 1;
            this.canRemove = true;
            return result;
        }
        InsetHeightListener.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            // Steps back to the slot just returned, so that element is the one removed and the
            // next next() reads that same slot again.
            this.index = this.index - 1;
            switch (this.kind) {
                case 0:
                    ((ArrayMap) this.source).removeAt(this.index);
                    break;
                case 1:
                    ((ArrayMap) this.source).removeAt(this.index);
                    break;
                default:
                    ((ArraySet) this.source).a(this.index);
                    break;
            }
            // Keeps hasNext() in step with the smaller source. With size 3, removing after the
            // first next() leaves size 2 and index 0.
            this.size--;
            this.canRemove = false;
            return;
        }
        InsetHeightListener.throwIllegalState("Call next() before removing an element.");
    }
}
