package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the bytes of a ProtoField from index 0 to size() - 1, each boxed as a Byte.
 */
public final class FieldIterator implements Iterator<Byte> {
    private final ProtoField field;
    private final int limit;
    private int position = 0;

    public FieldIterator(ProtoField field) {
        this.field = field;
        this.limit = field.size();
    }

    @Override
    public boolean hasNext() {
        return position < limit;
    }

    @Override
    public Byte next() {
        if (position >= limit) {
            throw new NoSuchElementException();
        }
        return field.byteAt(position++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
