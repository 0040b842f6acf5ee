/*
 * Iterates a SnapshotStateSet through an underlying SetIterator and fails fast if the set changes
 * elsewhere. The constructor records the modification count of the readable record and fetches the
 * first element in advance. next and remove compare the current count with that value and call
 * Checks.throwConcurrentModification when they differ.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateSet;

import java.util.Iterator;

public final class SnapshotStateSetIterator implements Iterator, SetIterable {
    public final SnapshotStateSet stateSet;
    public final SetIterator source;
    public int expectedModCount;
    public Object lastReturned;
    public Object nextValue;

    public SnapshotStateSetIterator(SnapshotStateSet snapshotStateSet, SetIterator set) {
        this.stateSet = snapshotStateSet;
        this.source = set;
        StateSetRecord record = snapshotStateSet.a;
        this.expectedModCount = ((StateSetRecord) SnapshotRecords.readable(record)).modification;
        // nextValue is still null at this point, so lastReturned starts null and calling remove
        // before the first next throws IllegalStateException.
        this.lastReturned = this.nextValue;
        this.nextValue = set.hasNext() ? set.next() : null;
    }

    @Override
    public final boolean hasNext() {
        // A null element from the source would end iteration early, because null marks exhaustion.
        return nextValue != null;
    }

    @Override
    public final Object next() {
        StateSetRecord record = stateSet.a;
        if (((StateSetRecord) SnapshotRecords.readable(record)).modification != expectedModCount) {
            Checks.throwConcurrentModification();
            return null;
        }
        this.lastReturned = this.nextValue;
        this.nextValue = this.source.hasNext() ? this.source.next() : null;
        Object t = this.lastReturned;
        if (t == null) {
            throw new IllegalStateException();
        }
        return t;
    }

    @Override
    public final void remove() {
        SnapshotStateSet stateSet = this.stateSet;
        StateSetRecord record = stateSet.a;
        if (((StateSetRecord) SnapshotRecords.readable(record)).modification != expectedModCount) {
            Checks.throwConcurrentModification();
            return;
        }
        Object t = this.lastReturned;
        if (t == null) {
            throw new IllegalStateException();
        }
        stateSet.remove(t);
        this.lastReturned = null;
        StateSetRecord updated = stateSet.a;
        // Re-reading the count after its own removal keeps this iterator usable, while clearing
        // lastReturned makes a second remove throw.
        this.expectedModCount = ((StateSetRecord) SnapshotRecords.readable(updated)).modification;
    }
}
