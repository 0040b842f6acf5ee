package unnamed;

/**
 * What TimelineLoader.load is asked for: a refresh (RefreshRequest), the page after a key
 * (OffsetFilterRequest) or the page before a key (NonNullValue).
 */
public abstract class ValueBase {
    public ValueBase() {
    }
}
