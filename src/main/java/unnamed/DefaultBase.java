/*
 * Concrete subclass of AbstractBase whose single constructor passes its flags straight up.
 */
package unnamed;

public class DefaultBase extends AbstractBase {
    public DefaultBase(int flags) {
        super(flags);
    }
}
