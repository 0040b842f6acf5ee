/*
 * A CompatBase subclass whose constructors both call the parent constructor with 0.
 */
package unnamed;

public class ZeroStateLayout extends CompatBase {
    public ZeroStateLayout() {
        super(0);
    }

    public ZeroStateLayout(int i) {
        super(0);
    }
}
