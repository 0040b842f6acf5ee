package unnamed;

/**
 * Node of a hash trie (5 hash bits a level). bitmap marks the positions that hold a key/value
 * pair, nodeBitmap those that hold a child node. children holds the pairs first, in position
 * order, then the child nodes, in position order. Below level 6 all hash bits are used up: such a
 * node (both bitmaps 0) holds only pairs, searched linearly.
 */
public final class TrieNode {
    public static final TrieNode EMPTY_NODE = new TrieNode(0, 0, new Object[0]);

    public final int bitmap;
    public final int nodeBitmap;
    public final Object[] children;

    public TrieNode(int bitmap, int nodeBitmap, Object[] children) {
        this.bitmap = bitmap;
        this.nodeBitmap = nodeBitmap;
        this.children = children;
    }

    public boolean hasEntry(int mask) {
        return (bitmap & mask) != 0;
    }

    public boolean hasChild(int mask) {
        return (nodeBitmap & mask) != 0;
    }

    /** Slot of the key of the pair at the position of mask. */
    public int entryIndex(int mask) {
        return Integer.bitCount(bitmap & (mask - 1)) * 2;
    }

    /** Slot of the child node at the position of mask. */
    public int childIndex(int mask) {
        return Integer.bitCount(bitmap) * 2 + Integer.bitCount(nodeBitmap & (mask - 1));
    }

    public TrieNode childAt(int slot) {
        return (TrieNode) children[slot];
    }

    public boolean isEmpty() {
        return children.length == 0;
    }
}
