/*
 * An iterator that never allows removal; kind picks the branch in every method. position is the
 * next index for lists and arrays. For kind 2 it instead counts the leading elements still to
 * skip, and that skip happens lazily on the first hasNext or next, so construction consumes
 * nothing from the underlying iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

// kind 0 walks a read-only list, 1 an array, 2 an iterator after skipping its leading elements.
public class ReadOnlyIterator implements Iterator<Object>, SetIterable {
    public final byte kind;
    public int position;
    public final Object source;

    public ReadOnlyIterator(ReadOnlyList readOnlyList) {
        this.kind = 0;
        this.source = readOnlyList;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                // Size is read again on every call, so the bound follows the list's current size.
                return this.position < ((ReadOnlyList) this.source).size();
            case 1:
                return this.position < ((Object[]) this.source).length;
            default:
                Iterator it = (Iterator) this.source;
                // The skip count falls to zero as elements are discarded, so skipping happens only
                // once. If the source runs out first, hasNext returns false.
                while (this.position > 0 && it.hasNext()) {
                    it.next();
                    this.position--;
                }
                return it.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (hasNext()) {
                    return ((ReadOnlyList) this.source).get(this.position++);
                }
                InsetHeightListener.throwNoSuchElement();
                return null;
            case 1:
                try {
                    // The array access itself serves as the bounds check; going past the end
                    // becomes a NoSuchElementException that carries the array exception's message.
                    Object obj = ((Object[]) this.source)[this.position];
                    this.position++;
                    return obj;
                } catch (ArrayIndexOutOfBoundsException e) {
                    this.position--;
                    throw new NoSuchElementException(e.getMessage());
                }
            default:
                Iterator it = (Iterator) this.source;
                while (this.position > 0 && it.hasNext()) {
                    it.next();
                    this.position--;
                }
                // Once the source is exhausted, the underlying iterator's own next decides what is
                // thrown.
                return it.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ReadOnlyIterator(Object[] objArr) {
        this.kind = 1;
        // A null array fails here rather than on the first hasNext.
        objArr.getClass();
        this.source = objArr;
    }

    public ReadOnlyIterator(ListRange listRange) {
        this.kind = 2;
        this.source = listRange.items.iterator();
        // For example, dropCount 3 over items a, b, c, d makes the first next return d.
        this.position = listRange.dropCount;
    }
}
