package unnamed

import com.bumptech.glide.util.pool.FactoryPools
import com.bumptech.glide.util.pool.StateVerifier

/**
 * One pooled record of an ItemSelection pool (the shape of Glide's package-private DecodeJob
 * entries); it only carries the verifier FactoryPools checks on acquire and release.
 */
class SourceRecord : FactoryPools.Poolable {
    private val verifier = StateVerifier.newInstance()

    override fun getVerifier(): StateVerifier = verifier
}
