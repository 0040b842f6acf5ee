package unnamed;

/**
 * Base that keeps the int its subclasses pass in (DefaultLayoutBase passes 0).
 */
public class CompatBase {
    protected final int flags;

    public CompatBase(int flags) {
        this.flags = flags;
    }
}
