package unnamed

/**
 * The block of a tagged callback (ImageViewerUtils.createTaggedCallback): takes a value and gives
 * the result.
 */
fun interface ValueHandler {
    fun handle(value: Any?): Any?
}
