/*
 * Immutable value that carries one directory string, with data-class equality and copy.
 */
package unnamed

data class CaptureStrategy(
    val directory: String
)
