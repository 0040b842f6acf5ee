package unnamed

/**
 * Gets a tap on a list row with the row's item and position.
 */
fun interface ItemActionListener {
    fun onItemAction(item: Any?, position: Int)
}
