package unnamed;

/**
 * Base of DefaultSlot; it holds the flags it was built with and nothing else.
 */
public abstract class SlotBase {
    public final int flags;

    public SlotBase(int flags) {
        this.flags = flags;
    }
}
