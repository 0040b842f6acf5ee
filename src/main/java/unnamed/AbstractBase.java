package unnamed;

/**
 * Base of DefaultBase; it holds the flags it was built with and nothing else.
 */
public abstract class AbstractBase {
    public final int flags;

    public AbstractBase(int flags) {
        this.flags = flags;
    }
}
