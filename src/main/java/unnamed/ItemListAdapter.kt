package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A plain list of rows of T (exam sections, family members and the like),
 * or, while there are none, one empty row made by the empty-view factory (when set). A click on a
 * row goes to the item-click listener.
 */
abstract class ItemListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<T>()
    private var onItemClick: ((T) -> Unit)? = null
    private var emptyFactory: ((ViewGroup) -> ViewBinding)? = null

    abstract fun createItemView(parent: ViewGroup): View

    abstract fun bindItem(view: View, item: T, position: Int)

    fun setOnItemClickListener(listener: (T) -> Unit) {
        onItemClick = listener
    }

    /** The item-click listener by position, for row holders that report clicks themselves. */
    val onItemClickListener: AdapterListener = object : AdapterListener {
        override fun onItemClick(position: Int) {
            if (position in items.indices) onItemClick?.invoke(items[position])
        }
    }

    fun setEmptyViewHolderFactory(factory: (ViewGroup) -> ViewBinding) {
        emptyFactory = factory
        notifyDataSetChanged()
    }

    /** Replaces the rows. */
    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Shows list in place of the current rows (the screens reload whole sections). */
    fun insertItems(list: List<T>) {
        setItems(list)
    }

    private fun showsEmpty(): Boolean = items.isEmpty() && emptyFactory != null

    override fun getItemCount(): Int = if (showsEmpty()) 1 else items.size

    override fun getItemViewType(position: Int): Int = if (showsEmpty()) TYPE_EMPTY else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == TYPE_EMPTY) emptyFactory!!.invoke(parent).root else createItemView(parent)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_EMPTY) return
        val item = items[position]
        bindItem(holder.itemView, item, position)
        // Only when set, so a row listener that bindItem gave (e.g. KidsAdapter's) is kept.
        if (onItemClick != null) holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_EMPTY = 1
    }
}
