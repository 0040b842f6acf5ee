package unnamed

import kotlin.random.Random

/**
 * Random source behind SerializableIntMapper: kotlin's Random with a bounded-int entry and a shared
 * default source backed by the platform generator.
 */
abstract class IntSource : Random() {
    open fun nextIntBounded(bound: Int): Int {
        return nextInt(bound)
    }

    companion object {
        @JvmField
        val defaultSource: IntSource = object : IntSource() {
            override fun nextBits(bitCount: Int): Int = Random.Default.nextBits(bitCount)
            override fun nextInt(): Int = Random.Default.nextInt()
            override fun nextInt(until: Int): Int = Random.Default.nextInt(until)
        }
    }
}
