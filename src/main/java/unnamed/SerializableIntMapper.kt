/*
 * An IntSource that keeps no state and hands every draw to IntSource.defaultSource. When
 * serialized, SerializationProxy.INSTANCE is written in its place, and a direct stream of this
 * class is rejected on read.
 */
package unnamed

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

class SerializableIntMapper private constructor(): IntSource(), Serializable {
    private fun readObject(inputStream: ObjectInputStream) {
        // Rejects any stream that skipped writeReplace, so an instance can only come back through
        // the proxy.
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }
    private fun writeReplace(): Any = SerializationProxy.INSTANCE

    override fun nextBits(bitCount: Int): Int {
        return IntSource.defaultSource.nextBits(bitCount)
    }

    override fun nextInt(): Int {
        return IntSource.defaultSource.nextInt()
    }

    override fun nextInt(until: Int): Int {
        return IntSource.defaultSource.nextInt(until)
    }

    override fun nextIntBounded(bound: Int): Int {
        return IntSource.defaultSource.nextIntBounded(bound)
    }
}
