package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentList;

/**
 * The persistent item list of a SnapshotStateList record. Two are equal when their items are; a
 * builder edits a copy.
 */
@SuppressWarnings("rawtypes")
public final class ImmutableItems {
    final PersistentList list;

    ImmutableItems(PersistentList list) {
        this.list = list;
    }

    public ItemsBuilder builder() {
        return new ItemsBuilder(list.builder());
    }

    public int size() {
        return list.size();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImmutableItems && list.equals(((ImmutableItems) other).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }
}
