package unnamed

/** A marker object; the int only tells markers apart. */
class InitToken(@JvmField val kind: Int)
