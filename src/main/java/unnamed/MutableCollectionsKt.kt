/*
 * Extension helpers that add elements to mutable collections or delete them by condition.
 * Random-access lists are compacted in place, and other lists go through an iterator.
 */
package unnamed

public fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>) {
    // A Collection goes to the receiver's own bulk addAll in one call, and any other Iterable is
    // added one element at a time.
    if (elements is Collection) {
        this.addAll(elements)
        return
    }
    for (item in elements) this.add(item)
}

public fun <T> MutableCollection<in T>.addAll(elements: Array<out T>) {
    this.addAll(elements.asList())
}

public fun <T> removeAllOf(
    iterable: MutableIterable<T>,
    predicate: (T) -> Boolean,
    predicateResultToRemove: Boolean
): Boolean {
    val iterator = iterable.iterator()
    var result = false
    while (iterator.hasNext()) {
        // Passing false for predicateResultToRemove removes the elements that fail the predicate
        // instead.
        if (predicate(iterator.next()) == predicateResultToRemove) {
            iterator.remove()
            result = true
        }
    }
    return result
}

public fun <T> MutableList<T>.removeAll(predicate: (T) -> Boolean): Boolean {
    if (this !is RandomAccess) {
        return removeAllOf(this, predicate, true)
    }
    // 把保留的元素前移，再从尾部删除多余的位置
    var writeIndex = 0
    for (readIndex in 0..lastIndex) {
        val element = this[readIndex]
        if (!predicate(element)) {
            if (writeIndex != readIndex) {
                this[writeIndex] = element
            }
            writeIndex++
        }
    }
    // Example: [1,2,3,4] with an even test leaves [1,3,3,4] and writeIndex 2. Indices 3 then 2 are
    // removed from the end, which gives [1,3] and true.
    if (writeIndex < size) {
        for (removeIndex in lastIndex downTo writeIndex) {
            removeAt(removeIndex)
        }
        return true
    }
    return false
}

public fun <T> ArrayList<T>.removeLastOrNull() {
    if (isEmpty()) return
    removeAt(size - 1)
}
