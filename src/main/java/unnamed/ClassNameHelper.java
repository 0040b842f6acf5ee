/*
 * Holds one public int constant that its static initializer sets to zero.
 */
package unnamed;

public abstract class ClassNameHelper {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        String name = Checks2.class.getName();
        name.substring(0, name.lastIndexOf(46) + 1);
    }
}
