package unnamed

import android.content.res.Resources

/**
 * Key of the colour state list cache: the Resources and the theme (none for a null theme).
 */
class ColorCacheKey(val resources: Resources, val theme: Resources.Theme?) {

    override fun equals(other: Any?): Boolean =
        other is ColorCacheKey && resources == other.resources && theme == other.theme

    override fun hashCode(): Int = resources.hashCode() * 31 + (theme?.hashCode() ?: 0)
}
