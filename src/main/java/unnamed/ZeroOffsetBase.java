/*
 * Subclass of ZeroInitAdapter whose constructors always pass 0 to the parent.
 */
package unnamed;

public class ZeroOffsetBase extends ZeroInitAdapter {
    public ZeroOffsetBase() {
        super(0);
    }

    /**
     * The int argument is ignored.
     */
    public ZeroOffsetBase(int i) {
        super(0);
    }
}
