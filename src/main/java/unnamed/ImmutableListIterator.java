package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Read-only ListIterator over an ImmutableList, starting at position; set, add and remove throw.
 */
public final class ImmutableListIterator implements ListIterator {
    public final ImmutableList list;
    public final int size;
    public int position;

    public ImmutableListIterator(ImmutableList list, int position) {
        this.list = list;
        // ImmutableList.EMPTY is built while RegularImmutableList.EMPTY may still be null (class
        // initialisation order), so a null list counts as empty.
        this.size = list != null ? list.size() : 0;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.list.get(this.position++);
    }

    @Override
    public boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return this.list.get(--this.position);
    }

    @Override
    public int nextIndex() {
        return this.position;
    }

    @Override
    public int previousIndex() {
        return this.position - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object object) {
        throw new UnsupportedOperationException();
    }
}
