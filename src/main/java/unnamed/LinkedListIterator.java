/*
 * Iterates a LinkedNodeMap's circular node list, starting at header.next and stopping when it
 * comes back to the header sentinel. Mode 0 yields the nodes themselves; any other mode yields
 * their keys. A copy of the map's modCount detects changes made outside this iterator, and remove
 * resyncs that copy so its own removals do not trip the check.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedListIterator implements Iterator {

    public TreeNode nextEntry;
    public int modCount;
    public TreeNode lastReturned;
    public final LinkedNodeMap list;
    public final byte mode;

    public LinkedListIterator(LinkedNodeMap list, byte mode) {
        this.mode = mode;
        this.list = list;
        this.nextEntry = list.header.next;
        this.lastReturned = null;
        this.modCount = list.modCount;
    }

    /**
     * Reaching the header means the list is exhausted and goes to throwNoSuchElement. A modCount
     * mismatch goes to failConcurrentModification; null is returned only if those calls return.
     */
    public final TreeNode nextNode() {
        TreeNode node = this.nextEntry;
        LinkedNodeMap map = this.list;
        if (node != map.header) {
            if (map.modCount == this.modCount) {
                this.nextEntry = node.next;
                this.lastReturned = node;
                return node;
            }
            Logger2.failConcurrentModification();
            return null;
        }
        InsetHeightListener.throwNoSuchElement();
        return null;
    }

    @Override//java.util.Iterator
    public final boolean hasNext() {
        // An empty map has header.next equal to the header, so this is false from the start.
        return this.nextEntry != this.list.header;
    }

    @Override//java.util.Iterator
    public final Object next() {
        switch (this.mode) {
            case 0:
                return nextNode();
            default:
                return nextNode().key;
        }
    }

    @Override//java.util.Iterator
    public final void remove() {
        TreeNode node = this.lastReturned;
        if (node != null) {
            LinkedNodeMap map = this.list;
            map.removeNode(node, true);
            this.lastReturned = null;
            this.modCount = map.modCount;
            return;
        }
        throw new IllegalStateException();
    }
}
