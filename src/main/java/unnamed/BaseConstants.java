/*
 * Adds the constant UNSET, set to 0 in a static initializer, to ConstantsParent.
 */
package unnamed;

public abstract class BaseConstants extends ConstantsParent {

    public static final int UNSET;

    static {
        UNSET = 0;
    }
}
