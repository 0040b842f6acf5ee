/*
 * Stores a map as a hash trie, and each change rebuilds one path of it. A lookup takes a slice of
 * the key's hash through HashUtils.segmentIndex at shift 0, 5, 10 and so on up to 30. In each
 * node's children array the inline key/value pairs come first and the child nodes after them, each
 * placed by the bitmap and nodeBitmap bits below its own bit. Past shift 30 a node is a plain list
 * of key/value pairs that is scanned with equals. put and remove first call findSlot to learn the
 * old value and whether count changes, then rebuild the path with putIn or removeFrom and swap in
 * the new root.
 */
package unnamed

/**
 * Mutable map kept as a hash trie (TrieNode): root is the current trie, and every change replaces
 * the nodes on its path with new copies, so a trie that an iterator walks is never changed under
 * it; modCount counts the changes, for iterators to notice them.
 */
class MapSource<K, V>() {
    @JvmField
    var root: TrieNode = TrieNode.EMPTY_NODE

    /**
     * Bumped by every put, including an overwrite of an existing key, by each removal of a present
     * key and by clearing a non-empty map.
     */
    @JvmField
    var modCount = 0

    /**
     * Kept equal to the number of keys; only a put of a new key raises it.
     */
    private var count = 0

    fun size(): Int = count

    fun isEmpty(): Boolean = count == 0

    /**
     * A null key hashes to 0, so it follows the same trie path as any key whose hashCode is 0;
     * equals tells the two apart.
     */
    private fun hashOf(key: Any?): Int = key?.hashCode() ?: 0

    fun containsKey(key: Any?): Boolean = findSlot(key) != null

    @Suppress("UNCHECKED_CAST")
    fun get(key: Any?): V? {
        val found = findSlot(key) ?: return null
        // A value always sits right after its key.
        return found.first.children[found.second + 1] as V?
    }

    /** The node and slot of the key, or null when it is absent. */
    private fun findSlot(key: Any?): kotlin.Pair<TrieNode, Int>? {
        val hash = hashOf(key)
        var node = root
        var shift = 0
        while (true) {
            // Past the last hash level only a full scan of the pairs can find the key; i steps by
            // 2 over the keys.
            if (shift > 30) {
                var i = 0
                while (i < node.children.size) {
                    if (node.children[i] == key) return node to i
                    i += 2
                }
                return null
            }
            val mask = 1 shl HashUtils.segmentIndex(hash, shift)
            // An inline entry holds one key for this position. Any other key at the same position
            // would have been moved into a child, so a mismatch means the key is absent.
            if (node.hasEntry(mask)) {
                val i = node.entryIndex(mask)
                return if (node.children[i] == key) node to i else null
            }
            if (!node.hasChild(mask)) return null
            node = node.childAt(node.childIndex(mask))
            shift += 5
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun put(key: K, value: V): V? {
        // Looked up before inserting, so an overwrite keeps count unchanged while modCount still
        // rises.
        val old = findSlot(key)
        val previous = old?.let { it.first.children[it.second + 1] as V? }
        root = putIn(root, hashOf(key), key, value, 0)
        if (old == null) count++
        modCount++
        return previous
    }

    fun remove(key: K): V? {
        // An absent key leaves root, count and modCount untouched.
        val old = findSlot(key) ?: return null
        @Suppress("UNCHECKED_CAST")
        val previous = old.first.children[old.second + 1] as V?
        root = removeFrom(root, hashOf(key), key, 0)
        count--
        modCount++
        return previous
    }

    fun clear() {
        // Clearing an empty map does nothing, so iterators over it are not marked stale.
        if (count == 0 && root === TrieNode.EMPTY_NODE) return
        root = TrieNode.EMPTY_NODE
        count = 0
        modCount++
    }

    /**
     * Returns a new node for this level and never changes the node passed in, because each branch
     * copies the array before writing.
     */
    private fun putIn(node: TrieNode, hash: Int, key: Any?, value: Any?, shift: Int): TrieNode {
        val slots = node.children
        if (shift > 30) {
            var i = 0
            while (i < slots.size) {
                if (slots[i] == key) {
                    val copy = slots.copyOf()
                    copy[i + 1] = value
                    return TrieNode(0, 0, copy)
                }
                i += 2
            }
            val copy = slots.copyOf(slots.size + 2)
            copy[slots.size] = key
            copy[slots.size + 1] = value
            return TrieNode(0, 0, copy)
        }
        val mask = 1 shl HashUtils.segmentIndex(hash, shift)
        if (node.hasEntry(mask)) {
            val i = node.entryIndex(mask)
            if (slots[i] == key) {
                val copy = slots.copyOf()
                copy[i + 1] = value
                return TrieNode(node.bitmap, node.nodeBitmap, copy)
            }
            // Two keys share this position: both move down into a new child.
            val child = twoEntries(hashOf(slots[i]), slots[i], slots[i + 1], hash, key, value, shift + 5)
            val withoutEntry = removeSlots(slots, i, 2)
            val bitmap = node.bitmap and mask.inv()
            val nodeBitmap = node.nodeBitmap or mask
            // Children come after all the inline pairs. With two entries left in bitmap and one
            // child at a lower bit, the new child goes at slot 2*2+1 = 5.
            val childSlot = Integer.bitCount(bitmap) * 2 + Integer.bitCount(nodeBitmap and (mask - 1))
            return TrieNode(bitmap, nodeBitmap, insertSlots(withoutEntry, childSlot, child))
        }
        if (node.hasChild(mask)) {
            val slot = node.childIndex(mask)
            val copy = slots.copyOf()
            copy[slot] = putIn(node.childAt(slot), hash, key, value, shift + 5)
            return TrieNode(node.bitmap, node.nodeBitmap, copy)
        }
        // The position is free, so the pair is inserted at its ordered entry index and the bit is
        // set.
        return TrieNode(node.bitmap or mask, node.nodeBitmap, insertSlots(slots, node.entryIndex(mask), key, value))
    }

    /**
     * Splits two keys by their hash slices, nesting one child per level while the slices match.
     * Pairs are ordered by slice: slices 7 and 3 store the slice-3 key first. Past shift 30 both
     * keys go into a collision list.
     */
    private fun twoEntries(hash1: Int, key1: Any?, value1: Any?, hash2: Int, key2: Any?, value2: Any?, shift: Int): TrieNode {
        if (shift > 30) return TrieNode(0, 0, arrayOf(key1, value1, key2, value2))
        val seg1 = HashUtils.segmentIndex(hash1, shift)
        val seg2 = HashUtils.segmentIndex(hash2, shift)
        if (seg1 == seg2) {
            return TrieNode(0, 1 shl seg1, arrayOf(twoEntries(hash1, key1, value1, hash2, key2, value2, shift + 5)))
        }
        val slots = if (seg1 < seg2) arrayOf(key1, value1, key2, value2) else arrayOf(key2, value2, key1, value1)
        return TrieNode((1 shl seg1) or (1 shl seg2), 0, slots)
    }

    /**
     * Returns the same node when the key is not found, and otherwise a copy without it.
     */
    private fun removeFrom(node: TrieNode, hash: Int, key: Any?, shift: Int): TrieNode {
        val slots = node.children
        if (shift > 30) {
            var i = 0
            while (i < slots.size) {
                if (slots[i] == key) return TrieNode(0, 0, removeSlots(slots, i, 2))
                i += 2
            }
            return node
        }
        val mask = 1 shl HashUtils.segmentIndex(hash, shift)
        if (node.hasEntry(mask)) {
            val i = node.entryIndex(mask)
            if (slots[i] != key) return node
            // Clearing the bit can leave this node empty; the caller one level up then drops it.
            return TrieNode(node.bitmap and mask.inv(), node.nodeBitmap, removeSlots(slots, i, 2))
        }
        if (node.hasChild(mask)) {
            val slot = node.childIndex(mask)
            val child = removeFrom(node.childAt(slot), hash, key, shift + 5)
            if (child.isEmpty) {
                // An emptied child is dropped with its position.
                return TrieNode(node.bitmap, node.nodeBitmap and mask.inv(), removeSlots(slots, slot, 1))
            }
            val copy = slots.copyOf()
            copy[slot] = child
            return TrieNode(node.bitmap, node.nodeBitmap, copy)
        }
        return node
    }

    /**
     * Copies everything except n slots starting at at. Six slots with at 2 and n 2 keep slots 0,
     * 1, 4 and 5.
     */
    private fun removeSlots(slots: Array<Any?>, at: Int, n: Int): Array<Any?> {
        val out = arrayOfNulls<Any?>(slots.size - n)
        slots.copyInto(out, 0, 0, at)
        slots.copyInto(out, at, at + n, slots.size)
        return out
    }

    /**
     * Opens a gap at at and fills it with items, shifting the later slots right.
     */
    private fun insertSlots(slots: Array<Any?>, at: Int, vararg items: Any?): Array<Any?> {
        val out = arrayOfNulls<Any?>(slots.size + items.size)
        slots.copyInto(out, 0, 0, at)
        for (j in items.indices) out[at + j] = items[j]
        slots.copyInto(out, at + items.size, at, slots.size)
        return out
    }
}
