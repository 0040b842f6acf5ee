package unnamed

/**
 * Initializer run by a FlowFactory holder; kind says what it returns. Kind 16 returns the image
 * viewer's data provider and fails when none has been set.
 */
class FlowInitializer(@JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind.toInt()) {
            16 -> dataProvider ?: throw IllegalStateException("DataProvider is null")
            else -> null
        }
    }

    companion object {
        /** The data provider the image viewer pages through. */
        @JvmField
        var dataProvider: Any? = null
    }
}
