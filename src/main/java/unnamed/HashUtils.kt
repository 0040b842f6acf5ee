package unnamed

/** Hash bit helpers of the hash trie. */
object HashUtils {
    /** The 5 hash bits that pick a node position at the given shift. */
    @JvmStatic
    fun segmentIndex(hash: Int, shift: Int): Int = (hash ushr shift) and 0x1f
}
