package unnamed

/**
 * Takes a list of items produced off the main thread (DispatchRunnable2 kinds 26 and 27 hand it
 * over on the main thread).
 */
typealias ListCallback = (List<*>) -> Unit
