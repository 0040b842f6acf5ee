/*
 * Node holding a PersistentSet and a count, built with a long that is passed on to SequenceNode.
 * link copies both fields from another TimedSnapshot under Checks2.lock. copy makes a new node at
 * Long.MAX_VALUE that refers to the same set, with count starting at 0.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet;

public final class TimedSnapshot extends SequenceNode {
    public int count;
    public PersistentSet payload2;

    public TimedSnapshot(long j, PersistentSet value) {
        super(j);
        this.payload2 = value;
    }

    @Override // unnamed.SequenceNode
    public final void link(SequenceNode sequenceNode) {
        // The argument must be a TimedSnapshot, or the cast throws.
        synchronized (Checks2.lock) {
            this.payload2 = ((TimedSnapshot) sequenceNode).payload2;
            this.count = ((TimedSnapshot) sequenceNode).count;
        }
    }

    @Override // unnamed.SequenceNode
    public final SequenceNode copy() {
        return new TimedSnapshot(Long.MAX_VALUE, this.payload2);
    }
}
