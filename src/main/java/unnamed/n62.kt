package unnamed

import com.bumptech.glide.util.pool.FactoryPools
import com.bumptech.glide.util.pool.StateVerifier
import java.security.MessageDigest

/**
 * Minimal stand-in for Glide SafeKeyGenerator's private pooled digest container: one
 * MessageDigest (a) that the pool hands out and takes back.
 */
class n62(@JvmField val a: MessageDigest) : FactoryPools.Poolable {
    private val verifier: StateVerifier = StateVerifier.newInstance()

    override fun getVerifier(): StateVerifier = verifier
}
