package unnamed

/** Holds one action to run; DispatchFunction label 3 runs it and reports true. */
interface ActionHost {
    fun runAction()
}
