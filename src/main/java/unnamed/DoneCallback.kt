package unnamed

/**
 * Callback bound to an owner; kind says what it does. Kind 5 runs when a FlowLiveData's block has
 * completed and drops its runner, so the block is not started again.
 */
class DoneCallback(@JvmField val owner: Any?, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            5 -> (owner as FlowLiveData).runner = null
            else -> Unit
        }
    }
}
