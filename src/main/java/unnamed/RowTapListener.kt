package unnamed

/**
 * Gets a tap on a list row with the row's item and position.
 */
fun interface RowTapListener {
    fun onRowTap(item: Any?, position: Int)
}
