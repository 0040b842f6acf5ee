/*
 * Maps int keys to objects using two parallel arrays kept sorted by key and searched by binary
 * search. A slot whose value is CompatUtils.sentinel counts as free, and put reuses such a slot
 * when it sits at the insertion point. While garbage is set, size, valueAt and toString first call
 * CompatUtils.compact so that positions and size are reliable.
 */
package unnamed;

import java.util.Arrays;

public final class SparseObjectArray implements Cloneable {
    public int size;
    public int[] keys;
    public Object[] values;
    public boolean garbage;

    public SparseObjectArray() {
        // Capacity is the smallest 2^x - 12 that is at least 40, divided by 4: x=6 gives 52, so
        // both arrays start with 13 slots.
        int expectedMin = 40;
        for (int x = 4; x < 32; x++) {
            int candidate = (1 << x) - 12;
            if (40 <= candidate) {
                expectedMin = candidate;
                break;
            }
        }
        int initialCapacity = expectedMin / 4;
        this.keys = new int[initialCapacity];
        this.values = new Object[initialCapacity];
    }

    public final void put(int key, Object value) {
        var keys = this.keys;
        int index = AppUtils2.binarySearchInt(this.size, key, keys);
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        int index2 = ~index;
        // A free slot exactly at the insertion point takes the key without shifting, because sort
        // order is preserved.
        if (index2 < this.size && this.values[index2] == CompatUtils.sentinel) {
            this.keys[index2] = key;
            this.values[index2] = value;
            return;
        }
        // Compaction runs only when the arrays are full and garbage is set. It moves entries, so
        // the insertion point is searched again.
        if (this.garbage && this.size >= keys.length) {
            CompatUtils.compact(this);
            int[] compactedKeys = this.keys;
            int length = this.size;
            index2 = ~AppUtils2.binarySearchInt(length, key, compactedKeys);
        }
        if (this.size >= this.keys.length) {
            // Growth uses the same rounding: with 13 entries, (13+1)*4 is 56, the first 2^x - 12
            // reaching it is 116, and that gives 29 slots.
            int expectedMin = (this.size + 1) * 4;
            for (int x = 4; x < 32; x++) {
                int candidate = (1 << x) - 12;
                if (expectedMin <= candidate) {
                    expectedMin = candidate;
                    break;
                }
            }
            int newCapacity = expectedMin / 4;
            this.keys = Arrays.copyOf(this.keys, newCapacity);
            this.values = Arrays.copyOf(this.values, newCapacity);
        }
        // Counts the entries at or after the insertion point; when there are any, they move up one
        // slot to open index2.
        int size = this.size - index2;
        if (size != 0) {
            int[] keysSrc = this.keys;
            int[] keysDst = this.keys;
            ArrayOpsKt.copyInts(index2 + 1, index2, keysDst, keysSrc, this.size);
            Object[] valSrc = this.values;
            Object[] valDst = this.values;
            ArrayOpsKt.copyObjects(valSrc, valDst, index2 + 1, index2, this.size);
        }
        this.keys[index2] = key;
        this.values[index2] = value;
        this.size++;
    }

    public final int size() {
        if (this.garbage) {
            CompatUtils.compact(this);
        }
        return this.size;
    }

    public final Object valueAt(int index) {
        if (this.garbage) {
            CompatUtils.compact(this);
        }
        if (index >= this.values.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return this.values[index];
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone copies size and garbage, then both arrays are cloned so later puts on
        // either copy leave the other alone. The stored values themselves stay shared.
        Object cloned = super.clone();
        cloned.getClass();
        SparseObjectArray sparseArray = (SparseObjectArray) cloned;
        sparseArray.keys = (int[]) keys.clone();
        sparseArray.values = (Object[]) values.clone();
        return sparseArray;
    }

    public final String toString() {
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        int length = this.size;
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            if (this.garbage) {
                CompatUtils.compact(this);
            }
            sb.append(this.keys[i]);
            sb.append('=');
            Object value = valueAt(i);
            // A value that is this map prints as "(this Map)" instead of recursing into its own
            // toString.
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
