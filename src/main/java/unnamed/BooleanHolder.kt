package unnamed

/**
 * A mutable boolean shared between a function and the callbacks it creates (the image viewer's
 * overlay and sheet state). kind only tells the call sites apart.
 */
class BooleanHolder(@JvmField val kind: Int) {

    @JvmField
    var value: Boolean = false
}
