package unnamed

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.ModelLoader
import java.util.concurrent.Executor

/**
 * Minimal stand-in for Glide's package-private SourceGenerator state that TypedHolder's
 * DataFetcher callbacks read: the helper (a), the decode job (b), the data to cache (e), the
 * current load (f) and the original key (g).
 */
class sc2(@JvmField val a: Helper, @JvmField val b: Job, @JvmField val g: Key) {
    @JvmField
    var e: Any? = null
    @JvmField
    var f: ModelLoader.LoadData<*>? = null

    /** DecodeHelper's part used here: the disk cache strategy (p). */
    class Helper(@JvmField val p: DiskCacheStrategy)

    /** EngineJob's executors: the unlimited source pool (h) when l is set, else the source pool (g). */
    class Executors(@JvmField val l: Boolean, @JvmField val h: Executor, @JvmField val g: Executor)

    /** DecodeJob's part used here: its run reason (E), its executors (p) and its fetcher callbacks. */
    abstract class Job(@JvmField val p: Executors) : Runnable {
        @JvmField
        var E: Int = 0

        /** onDataFetcherReady. */
        abstract fun b(sourceKey: Key, data: Any?, fetcher: DataFetcher<*>, dataSource: DataSource, attemptedKey: Key)

        /** onDataFetcherFailed. */
        abstract fun c(attemptedKey: Key, e: Exception, fetcher: DataFetcher<*>, dataSource: DataSource)
    }
}
