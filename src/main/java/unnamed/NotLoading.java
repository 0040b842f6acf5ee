/*
 * Load state carrying only the endOfPaginationReached flag, with equality and hashing on that flag
 * and two shared instances: COMPLETE for true and INCOMPLETE for false.
 */
package unnamed;

public final class NotLoading extends DataStateItem {
    public static final NotLoading COMPLETE;
    public static final NotLoading INCOMPLETE;

    @Override
    public final boolean equals(Object obj) {
        // Equality depends only on the flag, so new NotLoading(true) equals COMPLETE even though
        // it is a different object.
        return (obj instanceof NotLoading) && this.endOfPaginationReached == ((NotLoading) obj).endOfPaginationReached;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.endOfPaginationReached);
    }

    @Override
    public final String toString() {
        return "NotLoading(endOfPaginationReached=" + this.endOfPaginationReached + ')';
    }

    public NotLoading(boolean z) {
        super(z);
    }

    static {
        NotLoading notLoading = new NotLoading(true);
        COMPLETE = notLoading;
        INCOMPLETE = new NotLoading(false);
    }
}
