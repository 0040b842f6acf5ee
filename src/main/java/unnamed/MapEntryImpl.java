/*
 * Map entry owned by a SmallSortedMap, with a Comparable key and a mutable value. Entries are
 * ordered by key alone. equals and hashCode follow the Map.Entry contract over both key and value,
 * so an entry can equal any other Map.Entry implementation. setValue asks the owner to check
 * mutability before writing.
 */
package unnamed;

import java.util.Map;

public final class MapEntryImpl implements Map.Entry, Comparable {
    public final Comparable key;
    public final SmallSortedMap owner;
    public Object value;

    public MapEntryImpl(SmallSortedMap owner, Comparable comparable, Object obj) {
        this.owner = owner;
        this.key = comparable;
        this.value = obj;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object o) {
        // Throws ClassCastException if o is not a MapEntryImpl, and NullPointerException if this
        // key is null. Values are ignored, so two entries with the same key compare as 0 even when
        // equals is false.
        return this.key.compareTo(((MapEntryImpl) o).key);
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object o) {
        boolean z = true;
        if (o != this) {
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) o;
            Comparable comparable = this.key;
            Object key = entry.getKey();
            if (comparable != null ? !comparable.equals(key) : key != null) {
                return false;
            }
            Object obj = this.value;
            Object value = entry.getValue();
            if (obj != null ? !obj.equals(value) : value != null) {
                z = false;
            }
            return z;
        }
        return true;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        // The result is the key hash XOR the value hash, with null counting as 0, as Map.Entry
        // requires. For example, a key and value with equal hashes give 0.
        int i;
        Comparable comparable = this.key;
        int i2 = 0;
        if (comparable == null) {
            i = 0;
        } else {
            i = comparable.hashCode();
        }
        Object obj = this.value;
        if (obj != null) {
            i2 = obj.hashCode();
        }
        return i ^ i2;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        // If checkMutable throws, the stored value is left unchanged.
        this.owner.checkMutable();
        Object oldValue = this.value;
        this.value = obj;
        return oldValue;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
