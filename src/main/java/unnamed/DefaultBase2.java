/*
 * Both constructors pass 0 to DefaultBase; the flags argument is ignored.
 */
package unnamed;

public class DefaultBase2 extends DefaultBase {
    public DefaultBase2() {
        super(0);
    }

    public DefaultBase2(int flags) {
        super(0);
    }
}
