package unnamed

/**
 * Small string builders shared by the download, comment and certificate code. The number
 * arguments come first and the text pieces after them, in the order they are joined.
 */
object StringHelper {

    /** text followed by number, e.g. concat(3, "题目") gives "题目3". */
    @JvmStatic
    fun concat(number: Int, text: String): String = text + number

    /**
     * prefix, first number, middle, second number, suffix, e.g. concat(3, 2, "q", "_opt", "_")
     * gives "q3_opt2_".
     */
    @JvmStatic
    fun concat(first: Int, second: Int, prefix: String, middle: String, suffix: String): String =
        prefix + first + middle + second + suffix

    /** Logs prefix + message under tag as an error; a null message is written as "null". */
    @JvmStatic
    fun logFailure(prefix: String, message: String?, tag: String) {
        LogUtils.e(tag, prefix + message)
    }

    /** Appends separator and part to builder and returns the whole text. */
    @JvmStatic
    fun appendPair(builder: StringBuilder, separator: String?, part: String?): String =
        builder.append(separator).append(part).toString()

    /** Same as appendPair: builder + separator + part. */
    @JvmStatic
    fun appendAll(builder: StringBuilder, separator: String?, part: String?): String =
        builder.append(separator).append(part).toString()
}
