/*
 * Proto field base whose bytes can be iterated, with each iterator a FieldIterator over this
 * field.
 */
package unnamed;

import java.util.Iterator;

public abstract class WrappedIterable extends ProtoField implements Iterable<Byte> {
    private static final long serialVersionUID = 1L;

    @Override
    public final Iterator<Byte> iterator() {
        return new FieldIterator(this);
    }
}
