/*
 * Lookups, puts and removals all try the sorted array first by binary search and then fall back to
 * the overflow map, which relies on every overflow key being greater than every array key.
 * putComparable keeps that order by sending keys past index 15 to the overflow and pushing the
 * largest array entry there when the array is full, while removeArrayEntryAt refills the array
 * with the smallest overflow key. Storage starts as shared empty collections and is replaced by an
 * ArrayList or a TreeMap only on the first write. Each mutating method here calls checkMutable
 * first, so setting immutable makes the map read-only.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Map that keeps up to 16 entries in a sorted array and the rest in an overflow map.
 */
public final class SmallSortedMap extends AbstractMap {
    public static final int RESERVED;
    public List smallEntries;
    public Map overflow;
    public boolean immutable;
    public volatile MapEntrySet entrySetCache;
    public Map descendingOverflow;

    static {
        RESERVED = 0;
    }

    /**
     * Starts with shared immutable empty collections; putComparable and ensureOverflow replace
     * them with an ArrayList and a TreeMap on the first write.
     */
    public static SmallSortedMap create() {
        SmallSortedMap smallSortedMap = new SmallSortedMap();
        smallSortedMap.smallEntries = Collections.emptyList();
        smallSortedMap.overflow = Collections.emptyMap();
        smallSortedMap.descendingOverflow = smallSortedMap.overflow;
        return smallSortedMap;
    }

    /**
     * Returns the index of the key in the sorted array, or -(insertion point + 1) when it is absent.
     */
    public final int indexOfKey(Comparable key) {
        // The last entry is checked first, so appending a larger key costs one comparison; e.g.
        // keys [1, 3, 5] and key 7 return -(3 + 1) = -4, which is insertion point 3.
        int size = this.smallEntries.size();
        int high = size - 1;
        if (high >= 0) {
            int cmp = key.compareTo(((MapEntryImpl) this.smallEntries.get(high)).key);
            if (cmp > 0) {
                return -(size + 1);
            }
            if (cmp == 0) {
                return high;
            }
        }
        int low = 0;
        while (low <= high) {
            int mid = (low + high) / 2;
            int cmp = key.compareTo(((MapEntryImpl) this.smallEntries.get(mid)).key);
            if (cmp < 0) {
                high = mid - 1;
            } else if (cmp > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        // For key 4 in [1, 3, 5]: mid 1 (key 3) moves low to 2, then mid 2 (key 5) moves high to
        // 1, so this returns -3, which is insertion point 2.
        return -(low + 1);
    }

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final Map.Entry getArrayEntryAt(int index) {
        return (Map.Entry) this.smallEntries.get(index);
    }

    @Override
    public final void clear() {
        checkMutable();
        if (!this.smallEntries.isEmpty()) {
            this.smallEntries.clear();
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        // Keys must be Comparable; any other key fails this cast with ClassCastException.
        Comparable comparable = (Comparable) key;
        return indexOfKey(comparable) >= 0 || this.overflow.containsKey(comparable);
    }

    public final Set getOverflowEntries() {
        if (this.overflow.isEmpty()) {
            return Collections.emptySet();
        }
        return this.overflow.entrySet();
    }

    public final SortedMap ensureOverflow() {
        checkMutable();
        // Only an empty map that is not yet a TreeMap is replaced, so existing overflow entries
        // are never discarded; descendingOverflow becomes a view of that same TreeMap.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap map = new TreeMap();
            this.overflow = map;
            this.descendingOverflow = map.descendingMap();
        }
        return (SortedMap) this.overflow;
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new MapEntrySet(this, (byte) 1);
        }
        return this.entrySetCache;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SmallSortedMap)) {
                return super.equals(other);
            }
            SmallSortedMap otherMap = (SmallSortedMap) other;
            int size = size();
            if (size == otherMap.size()) {
                int arraySize = this.smallEntries.size();
                // With equal total sizes but different array sizes, the two maps can't be compared
                // slot by slot, so the comparison falls back to their entry sets.
                if (arraySize != otherMap.smallEntries.size()) {
                    return entrySet().equals(otherMap.entrySet());
                }
                for (int i = 0; i < arraySize; i++) {
                    if (!getArrayEntryAt(i).equals(otherMap.getArrayEntryAt(i))) {
                        return false;
                    }
                }
                if (arraySize != size) {
                    return this.overflow.equals(otherMap.overflow);
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final Object putComparable(Comparable key, Object value) {
        checkMutable();
        int index = indexOfKey(key);
        if (index >= 0) {
            return ((MapEntryImpl) this.smallEntries.get(index)).setValue(value);
        }
        checkMutable();
        if (this.smallEntries.isEmpty() && !(this.smallEntries instanceof ArrayList)) {
            this.smallEntries = new ArrayList(16);
        }
        // index is negative here, so this recovers the insertion point; e.g. -4 becomes 3.
        int insertionPoint = -(index + 1);
        // The sorted array holds at most 16 entries; anything beyond goes to the overflow map.
        if (insertionPoint >= 16) {
            return ensureOverflow().put(key, value);
        }
        // When the array is full, its largest entry moves to the overflow first; e.g. inserting at
        // point 3 into 16 entries evicts index 15, and the new entry then lands at index 3,
        // leaving 16 sorted entries.
        if (this.smallEntries.size() == 16) {
            MapEntryImpl last = (MapEntryImpl) this.smallEntries.remove(15);
            ensureOverflow().put(last.key, last.value);
        }
        this.smallEntries.add(insertionPoint, new MapEntryImpl(this, key, value));
        return null;
    }

    @Override
    public final Object get(Object key) {
        Comparable comparable = (Comparable) key;
        int index = indexOfKey(comparable);
        if (index >= 0) {
            return ((MapEntryImpl) this.smallEntries.get(index)).value;
        }
        return this.overflow.get(comparable);
    }

    public final Object removeArrayEntryAt(int i) {
        checkMutable();
        Object removedValue = ((MapEntryImpl) this.smallEntries.remove(i)).value;
        if (!this.overflow.isEmpty()) {
            // TreeMap iterates in ascending key order, so the smallest overflow entry moves into
            // the array; appending it at the end keeps the array sorted because overflow keys are
            // larger than array keys.
            Iterator iterator = ensureOverflow().entrySet().iterator();
            Map.Entry first = (Map.Entry) iterator.next();
            this.smallEntries.add(new MapEntryImpl(this, (Comparable) first.getKey(), first.getValue()));
            iterator.remove();
        }
        return removedValue;
    }

    @Override
    public final int hashCode() {
        int arraySize = this.smallEntries.size();
        int hash = 0;
        for (int i = 0; i < arraySize; i++) {
            hash += ((MapEntryImpl) this.smallEntries.get(i)).hashCode();
        }
        if (this.overflow.size() > 0) {
            return this.overflow.hashCode() + hash;
        }
        return hash;
    }

    @Override
    public final Object put(Object key, Object value) {
        return putComparable((Comparable) key, value);
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        Comparable comparable = (Comparable) key;
        int index = indexOfKey(comparable);
        if (index >= 0) {
            return removeArrayEntryAt(index);
        }
        if (this.overflow.isEmpty()) {
            return null;
        }
        return this.overflow.remove(comparable);
    }

    @Override
    public final int size() {
        return this.smallEntries.size() + this.overflow.size();
    }
}
