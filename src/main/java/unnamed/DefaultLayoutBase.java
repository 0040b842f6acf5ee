/*
 * CompatBase subclass whose constructor always passes 0 to CompatBase.
 */
package unnamed;

public class DefaultLayoutBase extends CompatBase {
    public DefaultLayoutBase() {
        super(0);
    }
}
