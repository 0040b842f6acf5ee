package unnamed;

/**
 * Entries kept in insertion order on a circular list that starts and ends at header; modCount
 * counts structural changes so that LinkedListIterator can notice changes made around it.
 */
public final class LinkedNodeMap {
    public final TreeNode header = new TreeNode();
    public int size;
    public int modCount;

    /** Adds an entry at the end of the list. */
    public final TreeNode addNode(Object key, Object value) {
        TreeNode node = new TreeNode(key, value);
        node.prev = header.prev;
        node.next = header;
        header.prev.next = node;
        header.prev = node;
        size++;
        modCount++;
        return node;
    }

    /**
     * Takes node out of the map; with unlink it is also taken off the list, so iteration skips
     * it.
     */
    public final void removeNode(TreeNode node, boolean unlink) {
        if (unlink) {
            node.prev.next = node.next;
            node.next.prev = node.prev;
            node.next = null;
            node.prev = null;
        }
        size--;
        modCount++;
    }
}
