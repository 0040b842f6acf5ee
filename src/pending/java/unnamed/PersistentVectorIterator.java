/*
 * List iterator over a persistent vector held as a trie of 32-slot arrays plus a tail array.
 * Positions before the trie iterator's offset are read through the TrieIterator, and later ones
 * are read directly from tail. The base class's index is the single cursor for both parts, and
 * next and previous keep it in step with the trie iterator.
 */
package unnamed;

public final class PersistentVectorIterator extends PersistentIteratorBase {
    public final Object[] tail;
    public final TrieIterator trieIterator;

    public PersistentVectorIterator(Object[] root, Object[] tail, int index, int size, int shift) {
        super(index, size);
        this.tail = tail;
        // Rounds size - 1 down to a multiple of 32 to find where the tail starts; for size 70, 69
        // & ~31 = 64, so positions 64 to 69 come from tail.
        int tailOffset = (size - 1) & 0xFFFFFFE0;
        // A start index inside the tail is clamped to the tail offset, so the trie iterator starts
        // at its end.
        int trieIndex = index > tailOffset ? tailOffset : index;
        this.trieIterator = new TrieIterator(root, trieIndex, tailOffset, shift);
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            InsetHeightListener.throwNoSuchElement();
            return null;
        }
        TrieIterator trieIterator = this.trieIterator;
        // While the trie still has elements, index advances alongside it.
        if (trieIterator.hasNext()) {
            index++;
            return trieIterator.next();
        }
        // Once the trie is exhausted, index minus the offset selects the tail slot; for example,
        // index 66 with an offset of 64 reads tail[2].
        int tailIndex = index++ - trieIterator.offset;
        return tail[tailIndex];
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            InsetHeightListener.throwNoSuchElement();
            return null;
        }
        int index = this.index;
        TrieIterator trieIterator = this.trieIterator;
        int offset = trieIterator.offset;
        // Cursor positions above the offset step back within tail; at or below it, the trie
        // iterator moves back instead.
        if (index > offset) {
            this.index = index - 1;
            return tail[(index - 1) - offset];
        }
        this.index = index - 1;
        return trieIterator.previous();
    }
}
