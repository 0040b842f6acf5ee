package unnamed

/** A mutable int shared between a list view and the iterator it hands out. */
class IntRef(@JvmField var value: Int)
