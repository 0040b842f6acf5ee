package unnamed;

import java.util.NoSuchElementException;

/**
 * A small array-backed set, read by index through CollectionIterator: b holds the elements in
 * order, c is their count.
 */
public class ArraySet {
    public Object[] b = new Object[0];
    public int c;

    /**
     * Removes the element at index, moving the later ones down; returns it.
     */
    public Object a(int index) {
        Object removed = b[index];
        System.arraycopy(b, index + 1, b, index, c - index - 1);
        c--;
        b[c] = null;
        return removed;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
