/*
 * Holds one shared static array of ten integer constants; its elements can be changed by any
 * caller.
 */
package unnamed;

public abstract class ThemeAttrIds {
    public static final int[] ids = {2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969831, 2130969833,
            2130969834, 2130969835, 2130969836};
}
