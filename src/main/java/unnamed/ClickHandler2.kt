package unnamed

/**
 * Taps on a row's inner views of the registration lists; kind 0x15 (study systems) acts as a tap
 * on the row (ActionHandler kind 23).
 */
class ClickHandler2(private val target: Any, private val kind: Int) : RowTapListener {

    override fun onRowTap(item: Any?, position: Int) {
        when (kind) {
            0x15 -> ActionHandler(target, 23).onRowTap(item, position)
            else -> Logger3.warn("ClickHandler2", "no action for kind $kind")
        }
    }
}
