package unnamed

/**
 * Base64 alphabet used by PaymentBinding's log writer (kind 9): [alphabet] is the base alphabet
 * rotated by [offset].
 */
class Base64Alphabet {
    @JvmField
    var offset: Int = 0

    @JvmField
    var alphabet: CharArray = BASE_ALPHABET.copyOf()

    companion object {
        @JvmField
        val BASE_ALPHABET: CharArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray()

        // Bit masks over one byte, kept as chars: the low two, four and six bits.
        const val TWO_BIT_MASK: Char = '\u0003'
        const val FOUR_BIT_MASK: Char = '\u000f'
        const val SIX_BIT_MASK: Char = '\u003f'
    }
}
