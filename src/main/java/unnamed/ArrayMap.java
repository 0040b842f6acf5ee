/*
 * Adapts androidx SimpleArrayMap to java.util.Map. Storage, lookup and put come from the
 * superclass, and this class adds bulk key operations and a putAll that reserves room first. The
 * key, value and entry collections are each built around this map on first request and cached in a
 * public field, so later calls return that same object.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ArrayMap extends androidx.collection.SimpleArrayMap implements Map {
    public MapValues values;
    public MapKeySet keys;
    public MapEntrySet entries;

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(ArrayMap arraySet) {
        super(arraySet);
    }

    /**
     * An empty collection yields true, and the loop stops at the first key the map lacks.
     */
    public final boolean containsAllKeys(Collection<?> collection) {
        for (Object k : collection) {
            if (!super.containsKey(k)) {
                return false;
            }
        }

        return true;
    }

    public final boolean removeAllKeys(Collection<?> collection) {
        int os = this.size();

        Object o;
        // Removal runs in the loop's update step after each next(), so keys that are absent or
        // repeated change nothing.
        for (Iterator<?> iterator = collection.iterator(); iterator.hasNext(); super.remove(o)) {
            o = iterator.next();
        }

        // True only if an entry went away; for example, map {a, b} with [a, a, c] drops from 2 to
        // 1.
        return os != this.size();
    }

    @Override
    public final Set keySet() {
        MapKeySet keySet = this.keys;
        if (keySet == null) {
            keySet = new MapKeySet(this);
            this.keys = keySet;
        }

        return keySet;
    }

    public final boolean retainAllKeys(Collection<?> collection) {
        int os = this.size();

        // Walking from the last index down means removeAt(i) shifts only entries already checked.
        // An empty collection removes every entry.
        for (int i = os - 1; i >= 0; --i) {
            if (!collection.contains(this.keyAt(i))) {
                removeAt(i);
            }
        }

        return os != this.size();
    }

    @Override
    public final void putAll(Map map) {
        // Reserves room for both sizes added together. This overshoots when keys overlap, but it
        // avoids growing the storage during the puts.
        this.ensureCapacity(map.size() + this.size());
        Iterator<?> iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
            put(entry.getKey(), entry.getValue());
        }

    }

    @Override
    public final Set entrySet() {
        MapEntrySet entry = this.entries;
        if (entry == null) {
            entry = new MapEntrySet(this, (byte) 0);
            this.entries = entry;
        }

        return entry;
    }

    @Override
    public final Collection values() {
        MapValues value = this.values;
        if (value == null) {
            value = new MapValues(this);
            this.values = value;
        }

        return value;
    }

}
