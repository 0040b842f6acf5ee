package unnamed

import androidx.core.util.Pools
import com.bumptech.glide.util.pool.FactoryPools

/** Pools under the name ItemSelection uses; they come from Glide's public FactoryPools. */
object CacheUtils {
    /** A thread-safe pool holding up to size records made by factory. */
    @JvmStatic
    fun newCache(size: Int, factory: SelectionCallback): Pools.Pool<SourceRecord> =
        FactoryPools.threadSafe(size, factory)
}
