package unnamed

/**
 * The owner handed to ItemSelection's pool constructor, in the shape of Glide's internal
 * decode-job factory (Engine.DecodeJobFactory keeps its disk-cache provider and a pool of 150
 * jobs). Glide keeps those classes package-private; nothing more of this owner is called.
 */
class CacheSource
