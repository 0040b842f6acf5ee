package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentList;
import androidx.compose.runtime.snapshots.SnapshotStateList;

/**
 * A SnapshotStateList record as seen through Snapshots: its items, its modification count (bumped
 * by every committed write) and its structural change count (bumped when the size changes).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class StateListRecord {
    private final SnapshotStateList.StateListStateRecord record;

    StateListRecord(SnapshotStateList.StateListStateRecord<?> record) {
        this.record = record;
    }

    public ImmutableItems getList() {
        PersistentList list = record.getList$runtime_release();
        return list == null ? null : new ImmutableItems(list);
    }

    public void setList(ImmutableItems items) {
        record.setList$runtime_release(items.list);
    }

    public int getModification() {
        return record.getModification$runtime_release();
    }

    public void setModification(int modification) {
        record.setModification$runtime_release(modification);
    }

    public int getStructuralChange() {
        return record.getStructuralChange$runtime_release();
    }

    public void setStructuralChange(int structuralChange) {
        record.setStructuralChange$runtime_release(structuralChange);
    }
}
