package unnamed

/**
 * String helpers.
 */
object StringUtils {

    /** text cut to at most maxLength characters. */
    @JvmStatic
    fun truncate(maxLength: Int, text: String): String =
        if (text.length <= maxLength) text else text.substring(0, maxLength)
}
