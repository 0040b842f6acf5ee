package unnamed

/**
 * An int id used as the key of a tagged callback.
 */
data class IntKey(@JvmField val id: Int)
