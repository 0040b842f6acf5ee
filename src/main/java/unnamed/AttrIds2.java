/*
 * Constant arrays of attribute ids. When a TypedArray is obtained with one of these arrays, its
 * indexes follow the order of the array's entries, so reordering the entries changes what each
 * index reads.
 */
package unnamed;

public abstract class AttrIds2 {
    public static final int[] ATTRS_FIRST = {16843173, 16843551, 16844359, 2130968623, 2130969335};
    public static final int[] ATTRS_SECOND = {2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222};
    public static final int[] ATTRS_THIRD = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969213, 2130969223, 2130969224, 2130969225, 2130970121};
    public static final int[] ATTRS_FOURTH = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ATTRS_FIFTH = {16843173, 16844052};
}
