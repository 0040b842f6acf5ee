package unnamed

/** A growable list of longs: a is the backing array, b the number of values in use. */
class pd1(initialCapacity: Int) {
    @JvmField
    var a: LongArray = LongArray(initialCapacity)

    @JvmField
    var b: Int = 0
}
