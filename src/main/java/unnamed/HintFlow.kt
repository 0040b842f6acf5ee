package unnamed

/** The latest prepend or append hint held by MultiRoleHolder's hint state. */
class HintFlow {
    @JvmField
    var value: ViewportHint? = null
}
