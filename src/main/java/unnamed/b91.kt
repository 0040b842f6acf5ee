package unnamed

/**
 * Minimal stand-in for Material's ViewUtils.RelativePadding as the bottom sheet's insets code
 * reads it: the view's initial start (a), end (b) and bottom (c) padding.
 */
class b91(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int)
