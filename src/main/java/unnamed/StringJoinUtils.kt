package unnamed

/**
 * Joins texts with a separator between them.
 */
object StringJoinUtils {

    @JvmStatic
    fun joinWith(first: String?, separator: String, second: String?): String = "$first$separator$second"
}
