/*
 * Walks a bitmap-compressed trie depth-first, with one IteratorNode per level in the path array
 * and depth naming the level that holds the next entry. In each node, children holds key-value
 * pairs up to a limit of twice the bitmap's bit count, followed by child nodes. advance descends
 * into those children or climbs back to parents until some level has an unread pair. next reads
 * that pair and advances again, so hasMore is known before each call.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public abstract class TrieIterator implements Iterator, SetIterable {
    public int depth;
    public final IteratorNode[] path;
    public boolean hasMore;

    public TrieIterator(TrieNode root, IteratorNode[] buffer) {
        this.path = buffer;
        this.hasMore = true;
        // Example: a root bitmap of 0b1011 has three set bits, so level 0 reads entries from the
        // first 6 slots.
        buffer[0].reset(root.children, Integer.bitCount(root.bitmap) * 2, 0);
        this.depth = 0;
        this.advance();
    }

    // Descends from the given level to the first level holding a pending entry; -1 if none.
    public final int settleAt(int depthLevel) {
        IteratorNode[] positions = this.path;
        if (positions[depthLevel].index < positions[depthLevel].limit) {
            return depthLevel;
        }

        Object[] array = positions[depthLevel].elements;
        if (positions[depthLevel].index >= array.length) {
            return -1;
        }

        int slotLength = array.length;
        int dataIdx = positions[depthLevel].index;
        Object node = positions[depthLevel].elements[dataIdx];
        Objects.requireNonNull(node);

        // At level 6 the child's whole children array is taken as entries, so the path buffer
        // needs room for 8 levels.
        if (depthLevel == 6) {
            IteratorNode leaf = positions[depthLevel + 1];
            Object[] elem = ((TrieNode) node).children;
            leaf.reset(elem, elem.length, 0);
        } else {
            IteratorNode subLeaf = positions[depthLevel + 1];
            Object[] subElem = ((TrieNode) node).children;
            int packed = Integer.bitCount(((TrieNode) node).bitmap);
            subLeaf.reset(subElem, packed * 2, 0);
        }
        return settleAt(depthLevel + 1);
    }

    public final void advance() {
        if (this.path[this.depth].index < this.path[this.depth].limit) {
            return;
        }

        for (int level = this.depth; level > -1; level--) {
            int contentDepth = this.settleAt(level);
            // If the subtree under the current child gave nothing, that child is skipped once and
            // the search is retried at this level.
            if (contentDepth == -1 && this.path[level].index < this.path[level].elements.length) {
                int bound = this.path[level].elements.length;
                ++this.path[level].index;
                contentDepth = this.settleAt(level);
            }

            if (contentDepth != -1) {
                this.depth = contentDepth;
                return;
            }

            // Counts this level's node as consumed in its parent and empties this level, so its
            // old slots are not read again.
            if (level > 0) {
                int parentIdx = this.path[level - 1].index;
                int parentBound = this.path[level - 1].elements.length;
                ++this.path[level - 1].index;
            }
            TrieNode emptyRef = TrieNode.EMPTY_NODE;
            this.path[level].reset(emptyRef.children, 0, 0);
        }
        this.hasMore = false;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public Object next() {
        if (!this.hasMore) {
            InsetHeightListener.throwNoSuchElement();
            return null;
        }

        // Reads from the level that advance settled on, then advances ahead for the next call.
        Object item = this.path[this.depth].next();
        this.advance();
        return item;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
