package unnamed;

import java.util.AbstractList;

/**
 * A list that can be frozen: while isMutable is false every change throws
 * UnsupportedOperationException (subclasses call ensureMutable before each change).
 */
public abstract class BaseMutableList extends AbstractList {
    public boolean isMutable = true;

    public final void ensureMutable() {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final boolean isModifiable() {
        return this.isMutable;
    }

    public final void makeImmutable() {
        this.isMutable = false;
    }
}
