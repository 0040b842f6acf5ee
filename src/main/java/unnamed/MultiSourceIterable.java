/*
 * Iterable over one of three kinds of source, chosen by kind; iterator dispatches on kind each
 * time it is called. The no-argument constructor starts with an empty CopyOnWriteArrayList, whose
 * iterators walk a snapshot and do not throw on concurrent change.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MultiSourceIterable implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    // 0: source is an array, 1: a CopyOnWriteArrayList, otherwise a DelimitedSequence
    public final byte kind;
    public final Object source;

    /**
     * The source must match kind; a mismatch only shows up later, as a ClassCastException in
     * iterator.
     */
    public MultiSourceIterable(Object obj, byte b) {
        this.kind = b;
        this.source = obj;
    }

    public MultiSourceIterable() {
        this.kind = (byte) 1;
        this.source = new CopyOnWriteArrayList();
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                return CompatUtils.wrapArray((Object[]) obj);
            case 1:
                return ((CopyOnWriteArrayList) obj).iterator();
            default:
                return new DelimitedIterator((DelimitedSequence) obj);
        }
    }
}
