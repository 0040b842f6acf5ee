package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * A sequence of items with the first dropCount of them left out; the skip happens lazily in
 * ReadOnlyIterator (kind 2) on the first hasNext or next.
 */
public final class ListRange implements Sequence<Object> {
    public final Sequence<Object> items;
    public final int dropCount;

    public ListRange(Sequence<Object> items, int dropCount) {
        this.items = items;
        this.dropCount = dropCount;
    }

    @Override
    public Iterator<Object> iterator() {
        return new ReadOnlyIterator(this);
    }
}
