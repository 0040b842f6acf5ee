package unnamed;

/** Asks TimelineLoader for the items after the item whose photoId is value. */
public final class OffsetFilterRequest extends ValueBase {
    public final Object value;

    public OffsetFilterRequest(Object value) {
        super();
        // Throws NullPointerException for a null key, like NonNullValue.
        value.getClass();
        this.value = value;
    }
}
