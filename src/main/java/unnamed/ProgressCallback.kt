package unnamed

/**
 * Takes a progress value in percent (SuspendBlock kind 4 reports 100).
 */
typealias ProgressCallback = (Int) -> Unit
