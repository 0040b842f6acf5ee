package unnamed

/**
 * The fixed-capacity ring buffer of the windowed collector (the stdlib's internal RingBuffer):
 * [elements] holds the items from [startIndex] on, wrapping round; [filled] of them are in use.
 */
class CircularBuffer<T>(@JvmField val elements: Array<Any?>, filledSize: Int) : AbstractList<T>(), RandomAccess {

    init {
        require(filledSize >= 0) { "ring buffer filled size should not be negative but it is $filledSize" }
        require(filledSize <= elements.size) { "ring buffer filled size: $filledSize cannot be larger than the buffer size: ${elements.size}" }
    }

    val capacity: Int get() = elements.size

    @JvmField
    var startIndex: Int = 0

    @JvmField
    var filled: Int = filledSize

    override val size: Int get() = filled

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): T {
        if (index < 0 || index >= filled) throw IndexOutOfBoundsException("index: $index, size: $filled")
        return elements[(startIndex + index) % capacity] as T
    }

    /** Copies the items in order into [array] from index 0 (a larger array keeps its tail). */
    @Suppress("UNCHECKED_CAST")
    public override fun <E> toArray(array: Array<E>): Array<E> {
        val result: Array<E?> = if (array.size < size) array.copyOf(size) else array as Array<E?>
        for (i in 0 until size) {
            result[i] = get(i) as E
        }
        if (result.size > size) result[size] = null
        return result as Array<E>
    }

    /** Removes the first [n] items. */
    fun dropFirst(n: Int) {
        require(n >= 0) { "n shouldn't be negative but it is $n" }
        require(n <= size) { "n shouldn't be greater than the buffer size: n = $n, size = $size" }
        for (i in 0 until n) {
            elements[(startIndex + i) % capacity] = null
        }
        if (n > 0) {
            startIndex = (startIndex + n) % capacity
            filled -= n
        }
    }
}
