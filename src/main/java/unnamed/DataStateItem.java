package unnamed;

/**
 * A load state of one direction (paging's LoadState). Only the end-of-pagination flag is kept
 * here; NotLoading is the state the app's paging code builds.
 */
public abstract class DataStateItem {
    public final boolean endOfPaginationReached;

    public DataStateItem(boolean endOfPaginationReached) {
        this.endOfPaginationReached = endOfPaginationReached;
    }

    /** endOfPaginationReached under the name the page-event handling reads (endReached). */
    public final boolean getEndReached() {
        return endOfPaginationReached;
    }
}
