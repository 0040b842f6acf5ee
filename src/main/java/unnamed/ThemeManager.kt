package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Colours of the current theme (day or night resources, whichever the context resolves).
 */
object ThemeManager {

    @JvmStatic
    fun getThemeColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
