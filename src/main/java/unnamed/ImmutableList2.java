package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * A list that is filled and then frozen read-only (ListUtils.newEmpty / ListUtils.freeze).
 * length is its size; after isReadOnly is set, every change throws.
 */
public final class ImmutableList2 extends AbstractList<Object> {
    /**
     * The shared empty read-only list.
     */
    public static final ImmutableList2 EMPTY = new ImmutableList2(0, 0, null);

    static {
        EMPTY.isReadOnly = true;
    }

    private final ArrayList<Object> items;
    public int length;
    public boolean isReadOnly;

    /**
     * The arguments are as the default-argument call passes them: the initial capacity, the
     * argument mask and an unused marker; only the capacity counts.
     */
    public ImmutableList2(int initialCapacity, int mask, Object marker) {
        items = new ArrayList<>(Math.max(initialCapacity, 0));
    }

    /**
     * Throws once the list is read-only.
     */
    public void checkIsMutable() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public void add(int index, Object element) {
        checkIsMutable();
        items.add(index, element);
        length = items.size();
        modCount++;
    }

    @Override
    public Object set(int index, Object element) {
        checkIsMutable();
        return items.set(index, element);
    }

    @Override
    public Object remove(int index) {
        checkIsMutable();
        Object removed = items.remove(index);
        length = items.size();
        modCount++;
        return removed;
    }
}
