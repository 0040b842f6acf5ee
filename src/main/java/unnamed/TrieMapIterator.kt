/*
 * Iterates a hash trie map and keeps the node path from the root in the inherited level stack.
 * next fails fast if the map's modCount differs from the expected value. It records the key about
 * to be returned and delegates the step to TrieIterator. remove deletes that key through the map,
 * then calls seekEntry to rebuild the path to the entry that comes next.
 */
package unnamed

open class TrieMapIterator<K, V, T>(
    val map: MapSource<K, V>,
    levels: Array<IteratorNode>) :
    TrieIterator(map.root, levels) {

    /** The last key returned by the iterator */
    var lastKey: K? = null
    /**
     * True only between a next call and the following remove, which stops a second remove for the
     * same element.
     */
    var canRemove = false

    var expectedModCount: Int = map.modCount

    fun seekEntry(h: Int, trie: TrieNode, k: K, level: Int) {
        // Each level uses 5 hash bits. Level 6 gives shift 30; level 7 gives 35, which is past a
        // 32-bit hash.
        val shift = level * 5
        val stack = this.path
        if (shift > 30) {
            // all hash bits used up: search the node linearly
            stack[level].reset(trie.children, trie.children.size, 0)
            // Keys and values alternate, so stepping by 2 moves to the next key. This relies on k
            // being present.
            while (k != stack[level].elements[stack[level].index]) {
                stack[level].index += 2
            }
            depth = level
        } else {
            val mask = 1 shl HashUtils.segmentIndex(h, shift)
            if (trie.hasEntry(mask)) {
                val offset = trie.entryIndex(mask)
                // The slot count is twice the bitmap's set bits; for example, 3 bits set gives 6.
                stack[level].reset(trie.children, Integer.bitCount(trie.bitmap) * 2, offset)
                depth = level
            } else {
                val pos = trie.childIndex(mask)
                val sub = trie.childAt(pos)
                stack[level].reset(trie.children, Integer.bitCount(trie.bitmap) * 2, pos)
                seekEntry(h, sub, k, level + 1)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun next(): T {
        if (map.modCount != expectedModCount) Checks.throwConcurrentModification()
        if (!hasMore) throw NoSuchElementException()

        // remember the current key for remove()
        lastKey = path[depth].elements[path[depth].index] as K
        canRemove = true

        return super.next() as T
    }

    @Suppress("UNCHECKED_CAST")
    final override fun remove() {
        if (!canRemove) throw IllegalStateException()
        if (hasMore) {
            if (!hasMore) throw NoSuchElementException()
            // re-locate the current key after the removal
            val key = path[depth].elements[path[depth].index] as K
            map.remove(lastKey as K)
            seekEntry(key.hashCode(), map.root, key, 0)
        } else map.remove(lastKey as K)
        canRemove = false
        lastKey = null
        // Resyncing here keeps the iterator's own removal from counting as a concurrent
        // modification.
        expectedModCount = map.modCount
    }
}
