package unnamed

/**
 * Held by ViewUtils.trackerCache, which nothing assigns yet.
 */
class TrackerCache
