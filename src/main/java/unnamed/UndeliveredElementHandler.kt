package unnamed

/**
 * Gets each element still buffered in a channel when its owner's scope completes, with the cause
 * the scope completed with (null when it ended normally); see ChannelHolder and SvgTextLambda
 * kind 0.
 */
fun interface UndeliveredElementHandler {
    fun invoke(element: Any?, cause: Throwable?)
}
