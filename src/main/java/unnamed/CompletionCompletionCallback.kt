package unnamed

/**
 * Takes the success flag and an optional error or result (SuspendBlock kind 4 passes true, null).
 */
typealias CompletionCompletionCallback = (Boolean, Any?) -> Unit
