/*
 * A SequenceNode that holds one value. link copies another node's value in, and copy makes a new
 * node stamped with the current global snapshot's RESULT id.
 */
package unnamed;

public final class SnapshotNode extends SequenceNode {
    public Object value;

    public SnapshotNode(long snapshotId, Object value) {
        super(snapshotId);
        this.value = value;
    }

    @Override
    public final void link(SequenceNode sequenceNode) {
        // The other node must be a SnapshotNode, otherwise the cast throws ClassCastException.
        this.value = ((SnapshotNode) sequenceNode).value;
    }

    @Override
    public final SequenceNode copy() {
        return new SnapshotNode(SnapshotKtKt.currentGlobalSnapshot().RESULT, this.value);
    }
}
