package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.StateObject;
import androidx.compose.runtime.snapshots.StateRecord;

/**
 * Bridge to the Compose runtime's snapshot functions that SnapshotStateList uses itself (they are
 * published for inlining but not callable from Kotlin outside the runtime). A list record comes
 * back wrapped as a StateListRecord; any other record as it is.
 */
public final class Snapshots {
    /** The runtime's global snapshot lock. */
    public static final Object lock = SnapshotKt.getLock();

    private Snapshots() {
    }

    public static Object readable(StateRecord record, StateObject state) {
        return wrap(SnapshotKt.readable(record, state));
    }

    public static Object current(StateRecord record) {
        return wrap(SnapshotKt.current(record));
    }

    public static Object writableRecord(StateRecord record, StateObject state, Snapshot snapshot) {
        return wrap(SnapshotKt.writableRecord(record, state, snapshot));
    }

    public static Snapshot currentSnapshot() {
        return SnapshotKt.currentSnapshot();
    }

    public static void notifyWrite(Snapshot snapshot, StateObject state) {
        SnapshotKt.notifyWrite(snapshot, state);
    }

    /** The list's structural change count: it moves whenever the list's size changes. */
    public static int currentVersion(SnapshotStateList<?> list) {
        return list.getStructure$runtime_release();
    }

    static Object wrap(StateRecord record) {
        if (record instanceof SnapshotStateList.StateListStateRecord) {
            return new StateListRecord((SnapshotStateList.StateListStateRecord<?>) record);
        }
        return record;
    }
}
