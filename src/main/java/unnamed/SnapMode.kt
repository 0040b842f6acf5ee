package unnamed

/**
 * How PageSnapHelper picks the item to settle on for one snap: EAGER moves on to the next item once
 * the leading one has left its place by a tenth of its size, STRICT takes the next item only when it
 * already sits within a tenth of its size of the start edge, STAY keeps the leading item.
 */
enum class SnapMode {
    EAGER,
    STRICT,
    STAY,
}
