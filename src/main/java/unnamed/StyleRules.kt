package unnamed

/**
 * The CSS rules of an SVG document (PaymentBinding kind 1), in the order they were added.
 */
class StyleRules(val kind: Byte) {
    @JvmField
    val rules = ArrayList<Any?>()
}
