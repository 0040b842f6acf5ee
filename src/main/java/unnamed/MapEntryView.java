/*
 * Mutable map entry handed out by a TrieMapIterator; setValue writes through to the iterator's map
 * and keeps that iterator's position and expected count in step.
 */
package unnamed;

public final class MapEntryView extends ReadOnlyEntry {
    public final TrieMapIterator owner;
    public Object value2;

    public MapEntryView(TrieMapIterator mapEntryIterator, Object obj, Object obj2) {
        super(obj, obj2);
        this.owner = mapEntryIterator;
        value2 = obj2;
    }

    @Override
    public final Object getValue() {
        return value2;
    }

    @Override
    public final Object setValue(Object obj) {
        // Returns the previous value; the entry's own copy is updated even when the key is no
        // longer in the map.
        Object value = value2;
        value2 = obj;
        TrieMapIterator trie = this.owner;
        MapSource map = trie.getMap();
        Object key = getKey();
        if (map.containsKey(key)) {
            if (trie.hasMore) {
                if (trie.hasMore) {
                    IteratorNode currentNode = trie.path[trie.depth];
                    // The key the iterator currently points at is saved before the put, and the
                    // iterator then re-seeks it by hash from the map root, so the path is rebuilt
                    // against the map after the write.
                    Object objKey = currentNode.elements[currentNode.index];
                    map.put(key, obj);
                    trie.seekEntry(objKey != null ? objKey.hashCode() : 0, map.root, objKey, 0);
                } else {
                    InsetHeightListener.throwNoSuchElement();
                    return null;
                }
            } else {
                map.put(key, obj);
            }
            // This aligns the iterator's record with the map after this entry's own write.
            trie.setExpectedModCount(map.modCount);
        }
        return value;
    }
}
