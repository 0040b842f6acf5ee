/*
 * Holds a paging snapshot of pages, an anchor position, a config and a leading placeholder count,
 * and compares two snapshots by all four fields.
 */
package unnamed

class PagingState(
    val pages: List<*>,
    val anchorPosition: Int?,
    val config: PagingConfig,
    val leadingPlaceholderCount: Int
) {
    override fun equals(other: Any?): Boolean {
        if (other is PagingState) {
            if (pages == other.pages && anchorPosition == other.anchorPosition &&
                config == other.config && leadingPlaceholderCount == other.leadingPlaceholderCount
            ) {
                return true
            }
        }
        return false
    }

    // Plain sum of the field hashes
    override fun hashCode(): Int {
        // A null anchorPosition adds 0. Equal states have equal fields, so they get equal sums, as
        // equals requires.
        return pages.hashCode() + (anchorPosition?.hashCode() ?: 0) + config.hashCode() +
            leadingPlaceholderCount.hashCode()
    }

    override fun toString(): String {
        return "PagingState(pages=" + pages + ", anchorPosition=" + anchorPosition +
            ", config=" + config + ", leadingPlaceholderCount=" + leadingPlaceholderCount + ')'
    }
}
