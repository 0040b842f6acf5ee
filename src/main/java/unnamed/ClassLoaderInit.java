/*
 * Holds a zero flags constant; the static initializer looks up the class loader and discards it.
 */
package unnamed;

public abstract class ClassLoaderInit {

    public static final int DEFAULT_FLAGS = 0;

    static {
        ClassLoaderInit.class.getClassLoader();
    }
}
