package unnamed

/**
 * Something that holds one target, which AdManagerListener kind 5 lets go of (sets to null).
 */
interface TargetHolder {
    var target: Any?
}
