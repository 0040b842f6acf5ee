package unnamed

/**
 * Read-only set base of the map views (kotlin's AbstractSet); subclasses give size, contains and
 * iterator. The int only tells the views apart and changes nothing here.
 */
abstract class AbstractSetBase<E>(@JvmField val baseKind: Int) : AbstractSet<E>()
