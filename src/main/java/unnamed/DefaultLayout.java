/*
 * A TextBase whose two constructors both pass 0; the int argument is ignored.
 */
package unnamed;

public class DefaultLayout extends TextBase {

    public DefaultLayout(int i) {
        super(0);
    }

    public DefaultLayout() {
        super(0);
    }
}
