/*
 * Holds one display label paired with its string value.
 */
package unnamed

data class DebugInfoItem(
    val label: String,
    val value: String
)
