package unnamed

/**
 * Keys kept with their hashes in two parallel arrays, hashes sorted ascending; only the first size
 * entries are used. ViewUtils.indexOfEntry searches it.
 */
class HashStorage {
    var size: Int = 0
    var hashes: IntArray = IntArray(0)
    var keys: Array<Any?> = arrayOfNulls(0)
}
