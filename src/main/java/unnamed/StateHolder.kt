package unnamed

/** A state of an AtomicReference-held state machine; INITIAL is the state before first use. */
class StateHolder private constructor(@JvmField val name: String) {
    override fun toString(): String = name

    companion object {
        @JvmField
        val INITIAL = StateHolder("INITIAL")
    }
}
