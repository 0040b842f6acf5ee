package unnamed

/**
 * Factory bound to an owner; kind says what it builds. Kind 9 builds the paging source of the
 * image viewer's repository (a PaymentBinding of the default kind).
 */
class OwnerCallback(@JvmField val owner: Any?, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind.toInt()) {
            9 -> TimelineLoader(owner as PaymentBinding)
            else -> null
        }
    }
}
