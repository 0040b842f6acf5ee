package unnamed

/**
 * String helpers.
 */
object StringUtils {

    /** text cut to at most maxLength characters. */
    @JvmStatic
    fun truncate(maxLength: Int, text: String): String =
        if (text.length <= maxLength) text else text.substring(0, maxLength)

    /** a, b and c joined in order; a null part is written as "null", as Java concatenation does. */
    @JvmStatic
    fun concat3(a: String?, b: String?, c: String?): String = a + b + c
}
