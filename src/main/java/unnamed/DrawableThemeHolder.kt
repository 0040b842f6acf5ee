package unnamed

import android.util.SparseArray
import android.util.TypedValue
import java.util.WeakHashMap

/**
 * Shared caches of themed resource lookups: colour state lists per (Resources, theme), and one
 * TypedValue per thread for reading resource values.
 */
object DrawableThemeHolder {
    @JvmField
    val cacheLock = Any()

    /** Guarded by cacheLock. */
    @JvmField
    val colorCaches = WeakHashMap<ColorCacheKey, SparseArray<ColorCacheEntry>>(0)

    @JvmField
    val typedValueCache = ThreadLocal<TypedValue>()

    /** Same as typedValueCache. */
    @JvmField
    val threadLocalCache = typedValueCache
}
