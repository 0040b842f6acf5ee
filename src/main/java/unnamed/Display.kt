/*
 * Value holding a group title, a topic title and a show-group flag; equals, hashCode and toString
 * all cover the same three properties, so instances with equal fields compare and hash alike.
 */
package unnamed

class Display(
    val groupTitle: String?,
    val topicTitle: String,
    val showGroupTitle: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Display) {
            return false
        }
        if (groupTitle != other.groupTitle) {
            return false
        }
        if (showGroupTitle != other.showGroupTitle) {
            return false
        }
        if (topicTitle != other.topicTitle) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null group title hashes as 0, and each further field is folded in with a multiplier of
        // 31.
        var result = groupTitle?.hashCode() ?: 0
        result = result * 31 + showGroupTitle.hashCode()
        return result * 31 + topicTitle.hashCode()
    }

    override fun toString(): String {
        return "Display(groupTitle=$groupTitle, showGroupTitle=$showGroupTitle, topicTitle=$topicTitle)"
    }
}
