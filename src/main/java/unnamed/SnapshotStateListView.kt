/*
 * Presents a contiguous window of a SnapshotStateList as a MutableList, mapping each view index i
 * to offset + i in the backing list. The view keeps its own size and a version read via
 * Snapshots.currentVersion. Most operations compare that version first and throw
 * ConcurrentModificationException if the backing list changed other than through this view; each
 * write made here refreshes it. clear and retainAll build a new immutable item list from a builder
 * and commit it in a retry loop. subList returns nested views with combined offsets.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * A mutable view of the elements from [offset] until `offset + size` of a [SnapshotStateList].
 */
class SnapshotStateListView(
    val list: SnapshotStateList<Any>,
    val offset: Int,
    end: Int,
) : MutableList<Any> {

    /**
     * Only this view's own writes change size, so changes made directly to list are caught by the
     * version check rather than reflected here.
     */
    override var size: Int = end - offset
        internal set
    /**
     * This version is captured at construction; any write to list that does not go through this
     * view makes it stale.
     */
    private var snapshotVersion = Snapshots.currentVersion(list)

    private fun checkForComodification() {
        if (Snapshots.currentVersion(list) != snapshotVersion)
            throw ConcurrentModificationException()
    }

    override fun add(index: Int, element: Any) {
        checkForComodification()
        // The index is relative to the view, e.g. with offset 3, index 2 inserts at list index 5.
        list.add(offset + index, element)
        size += 1
        // The version is refreshed after each write so the next call does not mistake this view's
        // own change for a concurrent one.
        snapshotVersion = Snapshots.currentVersion(list)
    }

    override fun add(element: Any): Boolean {
        checkForComodification()
        // Appends at the end of the window rather than the end of the list, e.g. offset 3 and size
        // 4 insert at list index 7, before any items beyond the view.
        list.add(offset + size, element)
        size += 1
        snapshotVersion = Snapshots.currentVersion(list)
        return true
    }

    override fun addAll(index: Int, elements: Collection<Any>): Boolean {
        checkForComodification()
        val result = list.addAll(index + offset, elements)
        // size and version change only when list reports a change, so an empty collection leaves
        // both untouched.
        if (result) {
            size += elements.size
            snapshotVersion = Snapshots.currentVersion(list)
        }
        return result
    }

    override fun addAll(elements: Collection<Any>): Boolean = addAll(size, elements)

    override fun clear() {
        // An empty view returns at once, without the comodification check.
        if (size > 0) {
            checkForComodification()
            val end = offset + size
            // Retry until the change is applied against the latest state record.
            while (true) {
                val modification: Int
                val oldItems: ImmutableItems
                synchronized(ChecksInternals.LOCK) {
                    // The modification count and items are read together under the lock, so both
                    // come from the same record.
                    val current = Snapshots.current(list.firstStateRecord) as StateListRecord
                    modification = current.modification
                    oldItems = current.list!!
                }
                val builder = oldItems.builder()
                // The window range is removed from a builder copy, leaving oldItems unchanged for
                // the comparison below.
                builder.subList(offset, end).clear()
                val newItems = builder.build()
                // Equal lists mean nothing was removed, so no write is attempted.
                if (newItems == oldItems) break
                val record = list.firstStateRecord
                val snapshot: SnapshotHandle
                val updated: Boolean
                synchronized(Snapshots.lock) {
                    snapshot = Snapshots.currentSnapshot()
                    updated = ChecksInternals.attemptUpdate(
                        Snapshots.writableRecord(record, list, snapshot) as StateListRecord,
                        modification,
                        newItems,
                        true,
                    )
                }
                // Writes are notified after every attempt, including ones that did not succeed,
                // outside the lock.
                Snapshots.notifyWrite(snapshot, list)
                if (updated) break
            }

            size = 0
            snapshotVersion = Snapshots.currentVersion(list)
        }
    }

    override fun listIterator(): MutableListIterator<Any> = listIterator(0)

    override fun listIterator(index: Int): MutableListIterator<Any> {
        checkForComodification()
        // The cursor is stored as index - 1, the position before the first element to return, e.g.
        // -1 for listIterator(0).
        val current = IntRef(0)
        current.value = index - 1
        return SnapshotListIterator(current, this)
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any> {
        // Bounds are relative to this view and toIndex is exclusive: with size 5, subList(2, 5)
        // passes and subList(2, 6) fails. The child has its own version, so writing through it
        // makes this view's version stale.
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > size)
            Checks.fail("fromIndex or toIndex are out of bounds")
        checkForComodification()
        return SnapshotStateListView(list, fromIndex + offset, toIndex + offset)
    }

    override fun set(index: Int, element: Any): Any {
        Checks.checkIndex(index, size)
        checkForComodification()
        return list.set(index + offset, element).also {
            snapshotVersion = Snapshots.currentVersion(list)
        }
    }

    override fun removeAt(index: Int): Any {
        checkForComodification()
        return list.removeAt(index + offset).also {
            size -= 1
            snapshotVersion = Snapshots.currentVersion(list)
        }
    }

    override fun remove(element: Any): Boolean {
        // Only the first occurrence inside the window is removed.
        val index = indexOf(element)
        if (index >= 0) {
            removeAt(index)
            return true
        }
        return false
    }

    override fun removeAll(elements: Collection<Any>): Boolean {
        var any = false
        for (element in elements)
            // remove runs before the || check, so every element is tried, but each removes at most
            // one occurrence: view [a, a, b] with removeAll([a]) leaves [a, b] and returns true.
            if (remove(element) || any)
                any = true
        return any
    }

    override fun retainAll(elements: Collection<Any>): Boolean {
        checkForComodification()
        val end = offset + size
        // The full list size is recorded because retainAll removes only inside the window.
        // Example: list size 10, window 3..6, and two of its four items kept gives 8, so modified
        // is 2 and size drops from 4 to 2.
        val sizeBefore = list.size
        // Retry until the change is applied against the latest state record.
        while (true) {
            val modification: Int
            val oldItems: ImmutableItems
            synchronized(ChecksInternals.LOCK) {
                val current = Snapshots.current(list.firstStateRecord) as StateListRecord
                modification = current.modification
                oldItems = current.list!!
            }
            val builder = oldItems.builder()
            // Retaining on the builder's sub-list leaves items outside the window untouched.
            builder.subList(offset, end).retainAll(elements)
            val newItems = builder.build()
            if (newItems == oldItems) break
            val record = list.firstStateRecord
            val snapshot: SnapshotHandle
            val updated: Boolean
            synchronized(Snapshots.lock) {
                snapshot = Snapshots.currentSnapshot()
                updated = ChecksInternals.attemptUpdate(
                    Snapshots.writableRecord(record, list, snapshot) as StateListRecord,
                    modification,
                    newItems,
                    true,
                )
            }
            Snapshots.notifyWrite(snapshot, list)
            if (updated) break
        }
        val modified = sizeBefore - list.size
        if (modified > 0) {
            snapshotVersion = Snapshots.currentVersion(list)
            size -= modified
        }
        return modified > 0
    }

    override fun get(index: Int): Any {
        checkForComodification()
        Checks.checkIndex(index, size)
        return list[index + offset]
    }

    override fun isEmpty(): Boolean = size == 0

    override fun contains(element: Any): Boolean = indexOf(element) >= 0

    override fun containsAll(elements: Collection<Any>): Boolean =
        elements.all(::contains)

    override fun indexOf(element: Any): Int {
        checkForComodification()
        // The returned index is relative to the view, e.g. with offset 3 a match at list index 5
        // returns 2.
        for (index in offset until offset + size) {
            if (element == list[index]) return index - offset
        }
        return -1
    }

    override fun iterator(): MutableIterator<Any> = listIterator(0)

    override fun lastIndexOf(element: Any): Int {
        checkForComodification()
        // The scan runs backward from the window's last element down to offset.
        for (index in offset + size - 1 downTo offset) {
            if (element == list[index]) return index - offset
        }
        return -1
    }
}
