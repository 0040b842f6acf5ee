package unnamed;

/**
 * Base of SequenceUtils; it only keeps the flags it was built with.
 */
public class SequenceUtilsBase {
    public final int flags;

    public SequenceUtilsBase(int flags) {
        this.flags = flags;
    }
}
