package unnamed

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources

/**
 * A cached colour state list with the configuration and theme (by hash, 0 for none) it was
 * inflated for.
 */
class ColorCacheEntry(
    @JvmField val colorStateList: ColorStateList,
    @JvmField val configuration: Configuration,
    theme: Resources.Theme?,
) {
    @JvmField
    val themeHash: Int = theme?.hashCode() ?: 0
}
