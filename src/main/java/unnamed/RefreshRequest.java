package unnamed;

/** Asks TimelineLoader for the first page: the current list, or the source's initial items. */
public final class RefreshRequest extends ValueBase {
    public RefreshRequest() {
        super();
    }
}
