package unnamed

/**
 * Holds one byte value; ResultUtilsInternals keeps a shared default holding 16.
 */
class ByteHolder(@JvmField val value: Byte)
