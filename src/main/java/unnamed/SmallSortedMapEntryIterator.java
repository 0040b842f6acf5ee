/*
 * Walks the array part by index and the overflow map through its own iterator; pos at or beyond
 * the array size means iteration has moved into the overflow part.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Entry iterator of a SmallSortedMap: the sorted array entries first, then the overflow entries.
 * remove() writes through to the map.
 */
public final class SmallSortedMapEntryIterator implements Iterator {
    public final SmallSortedMap map;
    private int pos = -1;
    private boolean nextCalledBeforeRemove;
    private Iterator lazyOverflowIterator;

    public SmallSortedMapEntryIterator(SmallSortedMap map) {
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        // The overflow iterator is only consulted when overflow is non-empty, and once created it
        // is reused.
        return pos + 1 < map.smallEntries.size()
                || (!map.overflow.isEmpty() && getOverflowIterator().hasNext());
    }

    @Override
    public Object next() {
        nextCalledBeforeRemove = true;
        if (++pos < map.smallEntries.size()) {
            return (Map.Entry) map.smallEntries.get(pos);
        }
        return getOverflowIterator().next();
    }

    @Override
    public void remove() {
        // Each next allows at most one remove; a second remove in a row throws.
        if (!nextCalledBeforeRemove) {
            throw new IllegalStateException("remove() was called before next()");
        }
        nextCalledBeforeRemove = false;
        map.checkMutable();
        if (pos < map.smallEntries.size()) {
            // pos steps back so the entry that shifted into this slot is returned by the following
            // next.
            map.removeArrayEntryAt(pos--);
        } else {
            getOverflowIterator().remove();
        }
    }

    private Iterator getOverflowIterator() {
        if (lazyOverflowIterator == null) {
            lazyOverflowIterator = map.overflow.entrySet().iterator();
        }
        return lazyOverflowIterator;
    }
}
