/*
 * Keyed node of a circular doubly linked list; a new entry's prev and next both point to itself
 * until it is linked in.
 */
package unnamed;

import java.util.ArrayList;

public final class CacheEntry {
    public ArrayList values;
    public CacheEntry prev = this;
    public CacheEntry next = this;
    public final Object key;

    public CacheEntry(Object key) {
        this.key = key;
    }
}
