package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * Live value view of an ArrayMap: iterates the values by index, and removing through the view
 * removes the whole entry from the map.
 */
public final class MapValues extends AbstractCollection {
    public final ArrayMap map;

    public MapValues(ArrayMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new CollectionIterator(map, (byte) 1);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public void clear() {
        map.clear();
    }
}
