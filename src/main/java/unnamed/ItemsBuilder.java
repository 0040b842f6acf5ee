package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentList;

import java.util.AbstractList;

/**
 * Mutable copy of an ImmutableItems: edit it as a list, then build() gives the new items (the same
 * list again when nothing changed).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ItemsBuilder extends AbstractList<Object> {
    private final PersistentList.Builder builder;

    ItemsBuilder(PersistentList.Builder builder) {
        this.builder = builder;
    }

    public ImmutableItems build() {
        return new ImmutableItems(builder.build());
    }

    @Override
    public Object get(int index) {
        return builder.get(index);
    }

    @Override
    public int size() {
        return builder.size();
    }

    @Override
    public Object set(int index, Object element) {
        return builder.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        builder.add(index, element);
    }

    @Override
    public Object remove(int index) {
        return builder.remove(index);
    }

    @Override
    public void clear() {
        builder.clear();
    }
}
