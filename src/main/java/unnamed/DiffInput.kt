package unnamed

/**
 * The two lists SuspendBlock kind 1 compares: the list shown so far and the one replacing it.
 */
class DiffInput(
    @JvmField var oldList: List<Any?>,
    @JvmField var newList: List<Any?>,
)
