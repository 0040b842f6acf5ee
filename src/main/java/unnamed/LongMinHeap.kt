/*
 * Keeps keys in heap order with a parallel indices array; table maps each handle to its key's heap
 * position, and its unused slots chain a free list that starts at freeIndex. insert grows the
 * stores by doubling, pops a handle, places the key last and sifts it up. keys, indices and table
 * must exist before the first insert.
 */
package unnamed

import android.view.View
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.animation.AnimationUtils

// Binary min-heap of long keys; each inserted key gets a stable handle tracked through the table.
class LongMinHeap {
    @JvmField
    var size = 0
    lateinit var indices: IntArray
    @JvmField
    var freeIndex = 0
    @JvmField
    var keys: Any? = null
    @JvmField
    var table: Any? = null

    fun insert(key: Long): Int {
        val pos = size++
        if (size > (keys as LongArray).size) {
            val newCapacity = (keys as LongArray).size * 2
            keys = (keys as LongArray).copyOf(newCapacity)
            indices = indices.copyOf(newCapacity)
        }
        var slots = table as IntArray
        if (freeIndex >= slots.size) {
            val newCapacity = slots.size * 2
            // Each new slot points at the next index. Growing from 4 to 8 puts 5, 6, 7 and 8 in
            // slots 4 to 7 after the copy refills 0 to 3, so the free list runs on past the old
            // end.
            val newTable = IntArray(newCapacity) { it + 1 }
            slots.copyInto(newTable)
            table = newTable
            slots = newTable
        }
        val heapKeys = keys as LongArray
        val idx = freeIndex
        // Pops a handle: until the line below overwrites it, the slot holds the next free handle.
        freeIndex = slots[idx]
        heapKeys[pos] = key
        indices[pos] = idx
        slots[idx] = pos
        var i = pos
        while (i > 0) {
            // Parent in a 0-based heap, e.g. i = 4 gives (5 ushr 1) - 1 = 1.
            val parent = ((i + 1) ushr 1) - 1
            if (heapKeys[parent] <= key) break
            val tmpKey = heapKeys[parent]; heapKeys[parent] = heapKeys[i]; heapKeys[i] = tmpKey
            val tmpIdx = indices[parent]; indices[parent] = indices[i]; indices[i] = tmpIdx
            // Updates table after every swap so each handle still points at where its key now
            // sits.
            slots[indices[parent]] = parent; slots[tmpIdx] = i
            i = parent
        }
        return idx
    }

    // Moves the view along with the first running animation whose type mask has bit 8 set.
    fun updateTranslation(insets: WindowInsetsCompat, animations: List<*>) {
        for (item in animations) {
            val animation = item as WindowInsetsAnimationCompat
            if ((animation.typeMask and 8) != 0) {
                val translation = AnimationUtils.lerp(freeIndex, 0, animation.interpolatedFraction)
                (table as View).translationY = translation.toFloat()
                break
            }
        }
    }
}
