/*
 * Immutable list of at most 32 elements, held in one array whose length equals the size. Every
 * update builds a new instance and leaves this one unchanged. An operation that would exceed 32
 * elements returns a TrieVector instead, with a full 32-element array as its root and a fresh
 * 32-slot tail. Bulk appends that overflow go through a TrieVectorBuilder seeded from this vector.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public final class PersistentVector2 extends PersistentListBase {

    /**
     * Shared instance returned whenever a result would have no elements.
     */
    public static final PersistentVector2 EMPTY = new PersistentVector2(new Object[0]);

    public final Object[] elements;

    /**
     * The array is kept without copying, and this class never writes into it afterwards. getSize
     * reports its length.
     */
    public PersistentVector2(Object[] elements) {
        this.elements = elements;
        int size = elements.length;
    }

    @Override
    public final PersistentListBase insert(int index, Object value) {
        GeneralUtils.checkPosition(index, size());
        // checkPosition accepts index == size, which is the append case.
        if (index == size()) {
            return append(value);
        }

        Object[] currentElements = this.elements;
        if (size() < 32) {
            Object[] newElements = new Object[size() + 1];
            ArrayOpsKt.copyObjectsRange(currentElements, newElements, 0, index, 6);
            ArrayOpsKt.copyObjects(currentElements, newElements, index + 1, index, size());
            newElements[index] = value;
            return new PersistentVector2(newElements);
        }

        // a full vector spills its last element into the tail of a trie vector
        Object[] newRoot = Arrays.copyOf(currentElements, currentElements.length);
        // Elements from index through 30 move right by one, covering the copied last element. That
        // last element, read from the unshifted original, becomes tail slot 0. Inserting at 5 into
        // 32 elements gives 32 in the root, 1 in the tail and a size of 33.
        ArrayOpsKt.copyObjects(currentElements, newRoot, index + 1, index, size() - 1);
        newRoot[index] = value;
        Object lastElement = currentElements[31];
        Object[] initialTail = new Object[32];
        initialTail[0] = lastElement;

        return new TrieVector(newRoot, initialTail, size() + 1, 0);
    }

    @Override
    public final PersistentListBase append(Object value) {
        var currentElements = this.elements;
        if (size() < 32) {
            var newElements = Arrays.copyOf(currentElements, size() + 1);
            newElements[size()] = value;
            return new PersistentVector2(newElements);
        }

        // The full array becomes the new root unchanged, and the tail holds only the new value.
        Object[] initialTail = new Object[32];
        initialTail[0] = value;

        return new TrieVector(currentElements, initialTail, size() + 1, 0);
    }

    @Override
    public final PersistentListBase appendAll(Collection values) {
        // The combined count decides the form: 30 plus 2 stays a flat array of 32, while 30 plus 3
        // goes through the builder.
        if (size() + values.size() <= 32) {
            var newElements = Arrays.copyOf(this.elements, size() + values.size());
            int writeIndex = size();
            Iterator iterator = values.iterator();
            while (iterator.hasNext()) {
                newElements[writeIndex] = iterator.next();
                writeIndex++;
            }
            return new PersistentVector2(newElements);
        }

        var newVector = builder();
        newVector.addAll(values);
        return newVector.build();
    }

    @Override
    public final TrieVectorBuilder builder() {
        return new TrieVectorBuilder(this, null, this.elements, 0);
    }

    // Drops every element the predicate accepts.
    @Override
    public final PersistentListBase filter(ElementsSource predicate) {
        // writeIndex only flags that a copy exists. On the first accepted element the array is
        // copied, newSize is set to that element's position, and each later kept element is
        // written at newSize. Removing b from [a, b, c, d] sets newSize to 1, puts c in slot 1 and
        // d in slot 2, and gives size 3.
        int counter = size();
        int writeIndex = 0;
        int newSize = size();
        var elements = this.elements;
        var newElements = elements;

        for (int i = 0; i < counter; i++) {
            var element = elements[i];
            if ((Boolean) predicate.invoke(element)) {
                if (writeIndex == 0) {
                    newElements = Arrays.copyOf(elements, elements.length);
                    writeIndex = 1;
                    newSize = i;
                }
            } else if (writeIndex != 0) {
                newElements[newSize] = element;
                newSize++;
            }
        }

        // When nothing is removed, newSize still equals size and this instance is returned; when
        // everything is removed, the result is EMPTY.
        if (newSize == size()) {
            return this;
        }

        return (newSize == 0) ? EMPTY : new PersistentVector2(ArrayOpsKt.copyOfRangeObjects(newElements, 0, newSize));
    }

    @Override
    public final PersistentListBase removeAt(int index) {
        GeneralUtils.checkIndex(index, size());
        if (size() == 1) {
            return EMPTY;
        }

        int newSize = size() - 1;
        var elements = this.elements;
        // The truncated copy already holds the prefix; the next copy moves the elements after
        // index down by one.
        var newElements = Arrays.copyOf(elements, newSize);
        ArrayOpsKt.copyObjects(elements, newElements, index, index + 1, size());
        return new PersistentVector2(newElements);
    }

    @Override
    public final Object get(int index) {
        GeneralUtils.checkIndex(index, size());
        return elements[index];
    }

    @Override
    public final int getSize() {
        return elements.length;
    }

    @Override
    public final PersistentListBase set(int index, Object value) {
        GeneralUtils.checkIndex(index, size());
        var currentElements = this.elements;
        var newElements = Arrays.copyOf(currentElements, currentElements.length);
        newElements[index] = value;
        return new PersistentVector2(newElements);
    }

    @Override
    public final int indexOf(Object value) {
        return ArrayAccess.indexOf(this.elements, value);
    }

    @Override
    public final int lastIndexOf(Object value) {
        var currentElements = this.elements;
        currentElements.getClass();
        // Null matches by identity and other values match by equals. The scan runs from the end so
        // the highest index wins, and -1 means no match.
        if (value == null) {
            for (int i = currentElements.length - 1; i >= 0; i--) {
                if (currentElements[i] == null) return i;
            }
        } else {
            for (int i = currentElements.length - 1; i >= 0; i--) {
                if (value.equals(currentElements[i])) return i;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator(int index) {
        // Accepts index == size, which starts the iterator past the last element.
        GeneralUtils.checkPosition(index, size());
        return new ArrayListIterator(this.elements, index, this.size());
    }
}
