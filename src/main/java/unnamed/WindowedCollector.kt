/*
 * Yields windows of windowSize elements from iterator into a sequence builder, starting a new
 * window every step elements; trailing windows shorter than windowSize are yielded too. When step
 * is at least windowSize, the windows do not overlap, so a fresh list is filled and the gap
 * elements are skipped. Otherwise a ring buffer holds the overlap, and each full window is copied
 * out before step elements are dropped.
 */
package unnamed

suspend fun <T> SequenceScope<List<T>>.collect(windowSize: Int, step: Int, iterator: Iterator<T>) {
    // Caps the first allocation at 1024 so a huge windowSize does not preallocate everything up
    // front.
    val initialCapacity = if (windowSize <= 1024) windowSize else 1024
    // For example, windowSize 3 and step 5 give gap 2: two elements are skipped after each full
    // window.
    val gap = step - windowSize
    if (gap >= 0) {
        var window = ArrayList<T>(initialCapacity)
        var skip = 0
        while (iterator.hasNext()) {
            val element = iterator.next()
            if (skip > 0) {
                skip--
                continue
            }
            window.add(element)
            if (window.size == windowSize) {
                yield(window)
                window = ArrayList(windowSize)
                skip = gap
            }
        }
        if (window.isNotEmpty()) {
            yield(window)
        }
    } else {
        // Overlapping windows are kept in a growable ring buffer
        var buffer = CircularBuffer<T>(arrayOfNulls(initialCapacity), 0)
        while (true) {
            val capacity = buffer.capacity
            val elements = buffer.elements
            if (!iterator.hasNext()) {
                break
            }
            val element = iterator.next()
            if (buffer.size == capacity) {
                error("ring buffer is full")
            }
            elements[(buffer.size + buffer.startIndex) % capacity] = element
            buffer.filled = buffer.size + 1
            if (buffer.size == capacity) {
                if (buffer.size < windowSize) {
                    // Grows by about half, capped at windowSize. For example, capacity 4 with
                    // windowSize 10 grows to 7, then to 10.
                    var newCapacity = capacity + (capacity shr 1) + 1
                    if (newCapacity > windowSize) {
                        newCapacity = windowSize
                    }
                    val newElements = if (buffer.startIndex == 0) {
                        elements.copyOf(newCapacity)
                    } else {
                        buffer.toArray(arrayOfNulls<Any?>(newCapacity))
                    }
                    buffer = CircularBuffer(newElements, buffer.size)
                    continue
                }
                yield(ArrayList(buffer))
                buffer.dropFirst(step)
            }
        }
        // After input ends, smaller trailing windows are copied out while more than step elements
        // remain, and the last remainder is yielded as the buffer itself.
        while (buffer.size > step) {
            yield(ArrayList(buffer))
            buffer.dropFirst(step)
        }
        if (buffer.isNotEmpty()) {
            yield(buffer)
        }
    }
}
