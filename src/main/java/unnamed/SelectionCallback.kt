package unnamed

import com.bumptech.glide.util.pool.FactoryPools

/**
 * Creates the records of an ItemSelection pool when the pool is empty (Glide's
 * FactoryPools.Factory). owner is the selection that owns the pool; kind 1 is the only kind used.
 */
class SelectionCallback(val owner: Any?, val kind: Int) : FactoryPools.Factory<SourceRecord> {
    override fun create(): SourceRecord = SourceRecord()
}
