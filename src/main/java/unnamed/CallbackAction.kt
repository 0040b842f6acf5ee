package unnamed

/**
 * Suspending wrapper around a plain factory; kind 3 returns what the factory builds. The
 * continuation slot of the call sites is not kept.
 */
class CallbackAction(
    @JvmField val callback: () -> Any?,
    continuation: Any?,
    @JvmField val kind: Byte,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return when (kind.toInt()) {
            3 -> callback()
            else -> null
        }
    }
}
