package unnamed;

/**
 * One level's cursor of a trie iterator: the node's slot array (elements), how many leading slots
 * hold key/value pairs (limit) and the current slot (index). next() reads at index and moves on.
 */
public abstract class IteratorNode {
    public Object[] elements = TrieNode.EMPTY_NODE.children;
    public int limit;
    public int index;

    public final void reset(Object[] elements, int limit, int index) {
        this.elements = elements;
        this.limit = limit;
        this.index = index;
    }

    public abstract Object next();
}
