package unnamed

/** Receives the position of the list item that was clicked. */
interface AdapterListener {
    fun onItemClick(position: Int)
}
