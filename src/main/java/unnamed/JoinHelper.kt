package unnamed

/** Joins a text, a number and a suffix, e.g. join("q3_opt2_", 1, ".jpg") gives "q3_opt2_1.jpg". */
object JoinHelper {
    @JvmStatic
    fun join(prefix: String, number: Int, suffix: String): String = prefix + number + suffix
}
