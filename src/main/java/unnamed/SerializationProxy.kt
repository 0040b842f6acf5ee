package unnamed

import java.io.Serializable

/**
 * What a SerializableIntMapper is written as; reading it back gives the shared default source.
 */
class SerializationProxy private constructor() : Serializable {
    private fun readResolve(): Any = IntSource.defaultSource

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val INSTANCE = SerializationProxy()
    }
}
