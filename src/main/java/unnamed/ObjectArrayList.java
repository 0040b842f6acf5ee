/*
 * Array-backed list that keeps an elements array and a separate size, with capacity grown to size
 * * 3 / 2 + 1 when full. Every mutator calls ensureMutable first and bumps modCount, so a list
 * built with isMutable false rejects changes. get, set and remove check that the index is between
 * 0 and size − 1. The shared EMPTY instance has a zero-length array and is not mutable.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends BaseMutableList implements RandomAccess {

    /**
     * Shared immutable empty list. Its mutators stop at ensureMutable.
     */
    public static final ObjectArrayList EMPTY;

    public Object[] elements;

    public int size;

    static {
        ObjectArrayList empty = new ObjectArrayList(new Object[0], 0, false);
        EMPTY = empty;
    }

    /**
     * The given array is stored as is, not copied, and size i must not exceed its length.
     */
    public ObjectArrayList(Object[] elements, int i, boolean z) {
        this.isMutable = z;
        this.elements = elements;
        this.size = i;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            ThrowHelper.throwIndexOutOfBounds(CommonUtils2.concatIntToBuilder(i, "Index:", ", Size:").toString(), this.size);
        }
    }

    @Override
    public final void add(int i, Object obj) {
        ensureMutable();
        // Accepts i == size, which appends at the end. A negative i or one above size falls
        // through to the throw.
        if (i >= 0) {
            int i2 = this.size;
            if (i <= i2) {
                Object[] objArr = this.elements;
                if (i2 < objArr.length) {
                    // Room is left, so the tail from i shifts right by one slot in place.
                    System.arraycopy(objArr, i, objArr, i + 1, i2 - i);
                } else {
                    // Growth: a full list of size 4 moves into a new array of 7 slots, and an
                    // empty zero-length one gets 1 slot. The copy leaves slot i open for the new
                    // element.
                    Object[] objArr2 = new Object[i2 * 3 / 2 + 1];
                    System.arraycopy(objArr, 0, objArr2, 0, i);
                    System.arraycopy(this.elements, i, objArr2, i + 1, this.size - i);
                    this.elements = objArr2;
                }
                this.elements[i] = obj;
                this.size++;
                modCount++;
                return;
            }
        }
        ThrowHelper.throwIndexOutOfBounds(CommonUtils2.concatIntToBuilder(i, "Index:", ", Size:").toString(), this.size);
    }

    public final ObjectArrayList copyWithCapacity(int i) {
        // A capacity below size is rejected. Otherwise the copy is padded with nulls and is always
        // mutable.
        if (i < this.size) {
            ThrowHelper.throwIllegalArgument();
            return null;
        }
        return new ObjectArrayList((Object[]) Arrays.copyOf(this.elements, i), this.size, true);
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift, because only size goes down.
        if (i < i2 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (i2 - i) - 1);
        }
        this.size--;
        modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        modCount++;
        return obj2;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object obj) {
        ensureMutable();
        int i = this.size;
        Object[] objArr = this.elements;
        if (i == objArr.length) {
            // Same growth rule as the indexed add: 4 full slots become 7, and 0 become 1.
            objArr = Arrays.copyOf(objArr, i * 3 / 2 + 1);
            this.elements = objArr;
        }
        objArr[this.size++] = obj;
        modCount++;
        return true;
    }
}
