package unnamed

/**
 * Minimal stand-in for the hex tables of Glide's Util (private there): the sixteen hex digits
 * (a_4) and the shared 64-char buffer a SHA-256 digest is written into (b).
 */
object qt2 {
    @JvmField
    val a_4: CharArray = "0123456789abcdef".toCharArray()

    @JvmField
    val b = CharArray(64)
}
