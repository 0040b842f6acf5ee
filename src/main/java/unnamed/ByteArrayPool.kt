package unnamed

/** Glide's array pool, which lends the byte buffers a stream write uses. */
typealias ByteArrayPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
