package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * The lists and sizes one diff run works on. Items match by the item callback when one is set,
 * else by equals.
 */
class DiffContext {
    @JvmField var callback: DiffUtil.ItemCallback<Any?>? = null
    @JvmField var oldList: List<Any?> = emptyList()
    @JvmField var newList: List<Any?> = emptyList()
    @JvmField var oldSize: Int = 0
    @JvmField var newSize: Int = 0

    fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldList[oldPosition]
        val newItem = newList[newPosition]
        val cb = callback
        // Null items only match each other; the callback is asked about non-null pairs.
        if (cb == null || oldItem == null || newItem == null) return oldItem == newItem
        return cb.areItemsTheSame(oldItem, newItem)
    }
}
