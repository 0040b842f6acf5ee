/*
 * Wraps a string so two instances are equal, hash alike and print alike exactly when their strings
 * match.
 */
package unnamed

class TagValue(
    val value: String
) {
    override fun equals(other: Any?): Boolean {
        if (other is TagValue) {
            return value == other.value
        }
        return false
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
