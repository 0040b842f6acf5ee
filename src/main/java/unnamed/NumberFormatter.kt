package unnamed

import java.util.Locale

/**
 * Numbers shown to the user.
 */
object NumberFormatter {

    /**
     * One decimal place, '.' as separator (33.333 gives "33.3", 50.0 gives "50.0").
     */
    @JvmStatic
    fun format(value: Double): String = String.format(Locale.US, "%.1f", value)
}
