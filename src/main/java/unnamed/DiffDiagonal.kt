package unnamed

/**
 * A run of size matching items: old positions x until x+size match new positions y until y+size.
 */
class DiffDiagonal(@JvmField val x: Int, @JvmField val y: Int, @JvmField val size: Int)
