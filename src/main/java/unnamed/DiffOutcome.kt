package unnamed

/**
 * A diff result and whether any old item kept a place in the new list.
 */
class DiffOutcome(@JvmField val diff: DiffResult, @JvmField val hasOverlap: Boolean)
