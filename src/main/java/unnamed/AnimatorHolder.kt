package unnamed

/**
 * A mutable slot shared between a function and the lambdas it creates. Call sites name the slot
 * value, element or failure; all three are the same slot.
 */
class AnimatorHolder(@JvmField val kind: Int) {

    @JvmField
    var value: Any? = null

    var element: Any?
        get() = value
        set(v) {
            value = v
        }

    var failure: Throwable?
        get() = value as Throwable?
        set(v) {
            value = v
        }
}
