package unnamed

/**
 * One buffer of BaseExecutor's free list: POOL_SIZE bytes of data, the read (pos) and write
 * (limit) positions, and the links of the list. noPool buffers are never put back.
 */
class PooledBuffer {
    @JvmField val data: ByteArray = ByteArray(BaseExecutor.POOL_SIZE)
    @JvmField var pos: Int = 0
    @JvmField var limit: Int = 0
    @JvmField var noPool: Boolean = false
    @JvmField var next: PooledBuffer? = null
    @JvmField var prev: PooledBuffer? = null
}
