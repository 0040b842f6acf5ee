package unnamed

/**
 * Horizontal edges of one tab, for the tab indicator.
 */
class PositionData {
    @JvmField
    var left = 0

    @JvmField
    var right = 0

    override fun toString(): String = "PositionData(left=$left, right=$right)"
}
