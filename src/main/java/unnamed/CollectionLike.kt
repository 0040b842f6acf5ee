package unnamed

/**
 * A collection as seen by code that prints its elements.
 */
typealias CollectionLike = Collection<*>
