/*
 * Mutable state holder that keeps its value in a ValueRecord tagged with the id of the snapshot
 * current at construction, alongside a MutationPolicy. getRecord and setRecord let the snapshot
 * machinery read the record and swap it.
 */
package unnamed;

public abstract class ObservableState extends AppUtils3 {
    public final MutationPolicy policy;
    public ValueRecord stateRecord;

    public ObservableState(Object value, MutationPolicy policy) {
        this.policy = policy;
        SnapshotRecord snapshot = SnapshotAccess.current();
        this.stateRecord = new ValueRecord(snapshot.snapshotId, value);
    }

    @Override 
    public final SnapshotRecord getRecord() {
        return stateRecord;
    }

    @Override 
    public final void setRecord(SnapshotRecord value) {
        stateRecord = (ValueRecord) value;
    }

    @Override 
    public final String toString() {
        ValueRecord record = stateRecord;
        // The text shows the value from the record readable in the current snapshot, not from the
        // raw field.
        return "MutableState(value=" + ((ValueRecord) SnapshotAccess.readable(record)).value + ")@" + hashCode();
    }
}
