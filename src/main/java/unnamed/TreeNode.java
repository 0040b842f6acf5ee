package unnamed;

/**
 * An entry of a LinkedNodeMap: its key and value, and its neighbours in the map's circular
 * insertion-order list (the header sentinel closes the circle).
 */
public final class TreeNode {
    public final Object key;
    public Object value;
    public TreeNode next;
    public TreeNode prev;

    /** The header sentinel: it has no key and links to itself. */
    public TreeNode() {
        this.key = null;
        this.next = this;
        this.prev = this;
    }

    public TreeNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
